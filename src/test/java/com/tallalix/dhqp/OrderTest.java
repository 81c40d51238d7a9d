/*
 * Drives the ordering flow end to end under Robolectric. setUp stores a hall table category and
 * two goods under one goods category. The helpers build or resume a single main board and walk
 * from a table cell to the goods, order detail, table detail and closing screens. Each test then
 * checks both the texts on screen and the records left in the store. Results travel back by hand:
 * a test passes each finished screen's intent and result code to the screen that started it with
 * receiveResult, and board() resumes the same main activity so it shows data saved since.
 */
package com.tallalix.dhqp;

import static com.tallalix.dhqp.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.tallalix.dhqp.view.activity.order.OMainActivity;
import com.tallalix.dhqp.view.activity.order.OrderDetailActivity;
import com.tallalix.dhqp.view.activity.order.OrderGoodsActivity;
import com.tallalix.dhqp.view.activity.order.TableCloseActivity;
import com.tallalix.dhqp.view.activity.order.TableOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Table category that every table() call files its tables under; the first test later turns it
     * into a goods category.
     */
    private AVObject hall;
    /**
     * Built on the first board() call of a test and reused by every later call in that test.
     */
    private ActivityController<OMainActivity> main;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signInWithShop();
        // Type 0 marks a table category and type 1 a goods category: only type 0 categories become
        // board rows, and 主食 heads the goods list.
        hall = save("category", "name", "大厅", "type", 0);
        AVObject food = save("category", "name", "主食", "type", 1);
        // Noodles cost 12.5 and rice 8, so two noodles and one rice total 33.0, the sum the
        // ordering tests expect.
        save("OrderGoods", "name", "面", "unit", "碗", "price", 12.5, "categoryId", food.getObjectId());
        save("OrderGoods", "name", "饭", "unit", "碗", "price", 8, "categoryId", food.getObjectId());
    }

    /** The texts of a view and its children, each followed by "|". */
    static String texts(View view) {
        // Any TextView subclass, buttons included, ends the descent here with its text plus a bar.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        // The instanceof test in the loop condition makes a view that is neither text nor group
        // add nothing; a row with a title and one cell gives "大厅|A1|空闲|".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static View withText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
        // "A1" would also match a longer name; get(0) throws IndexOutOfBoundsException when
        // nothing matches.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Pulls the refresh layout down, as a swipe would. */
    static void pull(View layout) throws Exception {
        // The private listener is read because setting the refreshing state from code does not
        // notify it; if the field name differs, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // The caller reads the board only after idle() returns, once the reload begun by the
        // listener has had its turn.
        idle();
    }

    static void confirm(Activity activity) {
        click(activity.findViewById(R.id.confirm_button));
        // The dialog's confirming choice is its negative button, which the tests rely on to
        // submit.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    RecyclerView board() {
        if (main == null) {
            // setup() takes the new activity through create, start and resume.
            main = Robolectric.buildActivity(OMainActivity.class).setup();
        } else {
            // Pausing and resuming the existing activity is what lets later calls show data saved
            // since the first; the same RecyclerView instance is returned each time.
            main.pause().resume();
        }
        idle();
        return main.get().findViewById(R.id.recycler_view);
    }

    /** Opens the table from the board. */
    <T extends Activity> T open(String table, Class<T> screen) {
        // The click goes to the parent of the name label, the table cell.
        click((View) withText(board(), table).getParent());
        return next(main.get(), screen);
    }

    /** On OrderGoodsActivity: raises noodles one too far and lowers it once, adds rice, confirms. */
    OrderDetailActivity order(OrderGoodsActivity goods, int noodles, int rice) {
        // Child 0 of goods_layout is the category header, so children 1 and 2 are noodles and rice
        // in the order setUp saved them.
        ViewGroup list = goods.findViewById(R.id.goods_layout);
        // Plus is clicked noodles + 1 times, then minus once, so both buttons are used and the
        // count ends at noodles: 2 gives three plus, one minus, count 2; 0 gives one plus and one
        // minus, count 0.
        for (int i = 0; i < noodles + 1; i++) {
            click(list.getChildAt(1).findViewById(R.id.plus_btn));
        }
        click(list.getChildAt(1).findViewById(R.id.minus_btn));
        for (int i = 0; i < rice; i++) {
            click(list.getChildAt(2).findViewById(R.id.plus_btn));
        }
        // next() expects the confirm to open OrderDetailActivity, so callers must choose at least
        // one item.
        click(goods.findViewById(R.id.confirm_button));
        return next(goods, OrderDetailActivity.class);
    }

    AVObject table(String name, boolean open) {
        // A closed table gets a null openTime; an open one gets a fixed time that the table screen
        // must show unchanged.
        return save("table", "name", name, "categoryId", hall.getObjectId(), "isOpen", open, "openTime", open ? "2024-01-01 12:00:00" : null);
    }

    void seedOrder(AVObject table, double money, boolean finished) {
        // The goods line always lists two noodles at 12.5, but totalMoney takes the money
        // argument, and the tests show the screens total totalMoney, not the goods.
        save("order", "tableId", table.getObjectId(), "tableName", table.getString("name"), "remarks", "[\"少辣\"]",
                "goodsExtras", "[{\"name\":\"面\",\"price\":12.5,\"count\":2}]", "totalMoney", money, "isFinish", finished);
    }

    @Test
    public void boardShowsEachCategoryWithItsTables() throws Exception {
        // 包间 is a second table category; X9 points at a category id that does not exist, and the
        // two-row count shows it stays off the board.
        AVObject room = save("category", "name", "包间", "type", 0);
        table("A1", false);
        save("table", "name", "B1", "categoryId", room.getObjectId(), "isOpen", true);
        save("table", "name", "X9", "categoryId", "gone", "isOpen", false);
        RecyclerView board = board();
        assertEquals(2, board.getChildCount());
        assertEquals("大厅|A1|空闲|", texts(board.getChildAt(0)));
        assertEquals("包间|B1|已开台|", texts(board.getChildAt(1)));

        // A2 is saved after the board was built, so it appears only after the pull reloads.
        table("A2", true);
        pull(main.get().findViewById(R.id.refresh_layout));
        assertEquals("大厅|A1|空闲|A2|已开台|", texts(board.getChildAt(0)));

        // Turning both table categories into goods categories leaves no board rows after the next
        // pull.
        for (AVObject category : new AVObject[]{hall, room}) {
            category.put("type", 1);
            category.saveInBackground();
        }
        pull(main.get().findViewById(R.id.refresh_layout));
        assertEquals(0, board.getChildCount());
    }

    @Test
    public void orderAtAFreeTableOpensIt() {
        table("A1", false);
        save("remark", "name", "少辣");
        save("remark", "name", "打包");
        OrderGoodsActivity goods = open("A1", OrderGoodsActivity.class);
        // The plus and minus controls are text views too; removing "-|" and "+|" leaves the
        // header, names, prices and counts.
        assertEquals("主食|面|¥12.5|0|饭|¥8.0|0|", texts(goods.findViewById(R.id.goods_layout)).replace("-|", "").replace("+|", ""));
        click(goods.findViewById(R.id.confirm_button));
        // Confirming with nothing chosen shows an error and starts no screen.
        assertEquals("请选择商品", error());
        assertNull(shadowOf(goods).getNextStartedActivity());

        OrderDetailActivity detail = order(goods, 2, 1);
        // Two noodles at 12.5 and one rice at 8 make 25.0 + 8.0 = 33.0.
        assertEquals("共计：¥33.0", text(detail, R.id.price_tv));
        assertEquals("面|x2|¥25.0|饭|x1|¥8.0|", texts(detail.findViewById(R.id.recycler_view)));
        click(withText(detail.findViewById(R.id.remark_view), "少辣"));
        assertTrue(withText(detail.findViewById(R.id.remark_view), "少辣").isSelected());
        confirm(detail);
        // Once the order is stored, the detail screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        AVObject order = find("order").get(0);
        assertEquals("A1", order.getString("tableName"));
        assertEquals("[\"少辣\"]", order.getString("remarks"));
        assertEquals(33.0, ((Number) order.get("totalMoney")).doubleValue(), 0);
        assertTrue(order.getString("goodsExtras").matches(".*面.*\"count\":2.*饭.*\"count\":1.*"));
        AVObject table = find("table").get(0);
        assertEquals(true, table.get("isOpen"));
        // openTime is set when the order is placed, so only its yyyy-MM-dd HH:mm:ss shape is
        // checked.
        assertTrue(table.getString("openTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Handing the detail's result to the goods screen makes it finish with RESULT_OK too,
        // which is how the chain unwinds to the board.
        shadowOf(goods).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        assertTrue(goods.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
        assertEquals("大厅|A1|已开台|", texts(board().getChildAt(0)));
    }

    @Test
    public void openTableShowsItsOrdersAndTakesMore() {
        AVObject table = table("A1", true);
        // One unfinished order of 25 and one finished order of 5: the screen totals and lists only
        // the unfinished one.
        seedOrder(table, 25, false);
        seedOrder(table, 5, true);
        TableOrderDetailActivity tableScreen = open("A1", TableOrderDetailActivity.class);
        assertEquals("开台时间：2024-01-01 12:00:00", text(tableScreen, R.id.time_tv));
        assertEquals("单据号：" + table.getObjectId(), text(tableScreen, R.id.num_tv));
        assertEquals("¥25.0", text(tableScreen, R.id.money_tv));
        RecyclerView orders = tableScreen.findViewById(R.id.recycler_view);
        assertEquals("面 x2  ¥25.0|备注：少辣|合计：¥25.0|", texts(orders));

        click(tableScreen.findViewById(R.id.order_btn));
        OrderGoodsActivity goods = next(tableScreen, OrderGoodsActivity.class);
        OrderDetailActivity detail = order(goods, 0, 1);
        confirm(detail);
        shadowOf(goods).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        // The goods screen's own result code is passed on, so the table screen sees what the goods
        // screen reported.
        shadowOf(tableScreen).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), null);
        idle();
        // 25 from the seeded order plus 8 for the added rice.
        assertEquals("¥33.0", text(tableScreen, R.id.money_tv));
        assertEquals(2, orders.getChildCount());
        // Ordering at a table that is already open keeps its first openTime.
        assertEquals("2024-01-01 12:00:00", find("table").get(0).getString("openTime"));
    }

    @Test
    public void settlingClosesTheTableWithThePaymentType() {
        AVObject table = table("A1", true);
        // An order already settled in cash; it must keep its pay type and stay out of the total.
        save("order", "tableId", table.getObjectId(), "totalMoney", 5.0, "isFinish", true, "payTypeName", "现金");
        seedOrder(table, 25, false);
        seedOrder(table, 8, false);
        // 0.1 and 0.2 have no exact double form, so the expected ¥33.3 also checks how 25 + 8 +
        // 0.1 + 0.2 is rounded for display.
        seedOrder(table, 0.1, false);
        seedOrder(table, 0.2, false);
        save("payType", "name", "现金");
        AVObject wechat = save("payType", "name", "微信");
        TableOrderDetailActivity tableScreen = open("A1", TableOrderDetailActivity.class);
        assertEquals("¥33.3", text(tableScreen, R.id.money_tv));
        click(tableScreen.findViewById(R.id.finish_button));
        TableCloseActivity close = next(tableScreen, TableCloseActivity.class);
        assertEquals("¥33.3", text(close, R.id.money_tv));
        click(close.findViewById(R.id.confirm_button));
        assertEquals("请选择支付方式", error());

        click(close.findViewById(R.id.pay_layout));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, 1, 1);
        idle();
        assertEquals("微信", text(close, R.id.pay_type_tv));
        confirm(close);
        assertTrue(close.isFinishing());
        assertEquals(false, find("table").get(0).get("isOpen"));
        List<AVObject> orders = find("order");
        // Index 0 is taken to be the order saved first, the cash one, which must keep 现金; the loop
        // then checks every other order.
        assertEquals("现金", orders.remove(0).getString("payTypeName"));
        for (AVObject order : orders) {
            assertEquals(true, order.get("isFinish"));
            assertEquals(wechat.getObjectId(), order.getString("payTypeId"));
            assertEquals("微信", order.getString("payTypeName"));
        }
        // Returning RESULT_OK to the table screen finishes it, and the board then shows A1 as free
        // again.
        shadowOf(tableScreen).receiveResult(close.getIntent(), Activity.RESULT_OK, null);
        assertTrue(tableScreen.isFinishing());
        assertEquals("大厅|A1|空闲|", texts(board().getChildAt(0)));
    }
}
