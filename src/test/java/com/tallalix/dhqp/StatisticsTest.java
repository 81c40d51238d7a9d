/*
 * Robolectric tests of the takings statistics: today's totals on the main screen's statistics tab,
 * the history screen's three pie-chart pages (by table, by goods and by payment type), and the
 * date-range filter screen that feeds the history. Every test starts from the setUp fixture of
 * three orders: a settled 33.0 at A1 paid by 微信, an unsettled 12.5 at B1, and a 99.0 at C1 dated
 * 2019, so today's figures are 45.5 over two orders. Orders saved later only show after a reload,
 * such as a tab click, a pull or a new range. Each step goes through TestSupport, which runs the
 * main looper afterwards so that posted store callbacks land before the asserts.
 */
package com.tallalix.dhqp;

import static com.tallalix.dhqp.TestSupport.*;
import static com.tallalix.dhqp.OrderTest.pull;
import static com.tallalix.dhqp.OrderTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.tallalix.dhqp.view.activity.order.OMainActivity;
import com.tallalix.dhqp.view.activity.order.StatisticsHistoryActivity;
import com.tallalix.dhqp.view.activity.order.TimeScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** A tall screen, so that each page's table shows under its chart. */
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Built in setUp after the fixture orders are saved, so its first load already sees them.
     */
    private OMainActivity main;

    @Before
    public void setUp() {
        // Clears the preferences singleton before signing in, because signing in writes the login
        // flag through that helper.
        TestSupport.reset();
        TestSupport.signInWithShop();
        // The payment type record that the settled order links to by its objectId.
        AVObject wechat = save("payType", "name", "微信");
        // The goods add up to the total: 面 2 × 12.5 + 饭 1 × 8 = 33.0.
        save("order", "tableId", "t1", "tableName", "A1", "totalMoney", 33.0, "isFinish", true,
                "payTypeId", wechat.getObjectId(), "payTypeName", "微信", "goodsExtras",
                "[{\"objectId\":\"g1\",\"name\":\"面\",\"price\":12.5,\"count\":2},{\"objectId\":\"g2\",\"name\":\"饭\",\"price\":8,\"count\":1}]");
        // Unsettled, so it counts in today's takings but falls under 未结算 on the payment page.
        order("B1", 12.5);
        // This createdAt overrides the one that saving sets, which puts the order on 2019-12-31
        // and keeps it out of both today and the 2020-01-01 range.
        save("order", "tableId", "t3", "tableName", "C1", "totalMoney", 99.0, "goodsExtras", "[]",
                "createdAt", "2019-12-31T08:00:00.000Z");
        main = Robolectric.buildActivity(OMainActivity.class).setup().get();
        idle();
    }

    /** An unsettled order of today at table name, of 面 at 12.5 each. */
    static void order(String table, double money) {
        // The count is money / 12.5 cut to an int, so 25 gives 2 and 12.5 gives 1.
        save("order", "tableId", table, "tableName", table, "totalMoney", money, "isFinish", false,
                "goodsExtras", "[{\"objectId\":\"g1\",\"name\":\"面\",\"price\":12.5,\"count\":" + (int) (money / 12.5) + "}]");
    }

    /** Shows page i of the history: the chart's slice count, then the table's rows. */
    static String page(Activity history, int i) {
        ((TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Runs the posted callbacks, so that the chart and table are filled before they are read.
        idle();
        View view = ((FragmentPagerAdapter) ((ViewPager) history.findViewById(R.id.view_pager)).getAdapter()).getItem(i).getView();
        PieData data = ((PieChart) view.findViewById(R.id.pie_chart)).getData();
        // Chart data that is null counts as 0 slices; each table cell is followed by a '|'.
        return (data == null ? 0 : data.getDataSet().getEntryCount()) + "|" + texts(view.findViewById(R.id.recycler_view));
    }

    /**
     * Opens the date dialog of one row of a TimeScreenActivity, sets the date and confirms it;
     * month is zero-based as in Calendar, so 0 is January.
     */
    static void pick(Activity screen, int layout, int year, int month, int day) {
        click(screen.findViewById(layout));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void tongjiTabShowsTodaysTakings() throws Exception {
        // Settled and unsettled orders both count: 33.0 + 12.5 = 45.5 over 2 orders, and C1 is
        // left out.
        assertEquals("¥45.5", text(main, R.id.money_tv));
        assertEquals("订单数：2", text(main, R.id.num_tv));
        // Saved after the screen loaded, so it shows only once the tab click reloads: 45.5 + 25 =
        // 70.5.
        order("B1", 25);
        click(main.findViewById(R.id.rb_tong));
        assertEquals("¥70.5", text(main, R.id.money_tv));
        assertEquals("订单数：3", text(main, R.id.num_tv));
        order("B1", 12.5);
        // Pulling the second fragment of the main screen reloads the figures: 70.5 + 12.5 = 83.0.
        pull(main.getSupportFragmentManager().getFragments().get(1).getView());
        assertEquals("¥83.0", text(main, R.id.money_tv));
    }

    @Test
    public void historyGivesTodayByTableGoodsAndPayment() {
        click(main.findViewById(R.id.rb_tong));
        click(main.findViewById(R.id.right_tv));
        StatisticsHistoryActivity history = next(main, StatisticsHistoryActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("开始时间:" + today + " 00:00:00", text(history, R.id.start_tv));
        assertEquals("¥45.5", text(history, R.id.money_tv));
        // Each share is a table's sum over 45.5, to one decimal: 33 / 45.5 = 72.53% shows as
        // 72.5%, and 12.5 / 45.5 = 27.47% shows as 27.5%.
        assertEquals("2|A1|¥33.0|72.5%|B1|¥12.5|27.5%|", page(history, 0));
        // Goods are summed over orders as price × count: 面 is 12.5 × 2 + 12.5 × 1 = 37.5, or
        // 82.4%, and 饭 is 8 / 45.5 = 17.6%.
        assertEquals("2|面|¥37.5|82.4%|饭|¥8.0|17.6%|", page(history, 1));
        assertEquals("2|微信|¥33.0|72.5%|未结算|¥12.5|27.5%|", page(history, 2));
    }

    @Test
    public void filterChecksTheRangeAndReloads() throws Exception {
        // Built directly, so the range it hands to the filter is today to today, as the check
        // below shows.
        StatisticsHistoryActivity history = Robolectric.buildActivity(StatisticsHistoryActivity.class).setup().get();
        idle();
        click(history.findViewById(R.id.right_tv));
        TimeScreenActivity screen = next(history, TimeScreenActivity.class);
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertEquals(today + "|" + today, text(screen, R.id.start_tv) + "|" + text(screen, R.id.end_tv));
        // An end of 2020-01-01 lies before today's start, so confirming shows the error and the
        // screen stays open.
        pick(screen, R.id.end_layout, 2020, 0, 1);
        click(screen.findViewById(R.id.right_tv));
        assertEquals("结束时间必须大于开始时间", error());
        assertFalse(screen.isFinishing());

        // A start and end on the same day are accepted.
        pick(screen, R.id.start_layout, 2020, 0, 1);
        click(screen.findViewById(R.id.right_tv));
        assertTrue(screen.isFinishing());
        // The finished screen's result is handed to history by hand, always as RESULT_OK.
        shadowOf(history).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
        // The range is now 2020-01-01 00:00:00 to 23:59:59, which holds none of the orders.
        assertEquals("¥0.0", text(history, R.id.money_tv));
        assertEquals("结束时间:2020-01-01 23:59:59", text(history, R.id.end_tv));
        assertEquals("0|0|0|", page(history, 0) + page(history, 1) + page(history, 2));
        // A 0.0 order inside the range, saved after the load, so only the pull shows it.
        save("order", "tableId", "t5", "tableName", "E1", "totalMoney", 0.0, "goodsExtras", "[]", "createdAt", "2020-01-01T12:00:00.000Z");
        pull(history.findViewById(R.id.refresh_layout));
        // The row shows a 0.0% share of a zero total, while the chart has no slice for it.
        assertEquals("0|E1|¥0.0|0.0%|", page(history, 0));
        assertEquals("0|未结算|¥0.0|0.0%|", page(history, 2));

        click(history.findViewById(R.id.right_tv));
        screen = next(history, TimeScreenActivity.class);
        Calendar now = Calendar.getInstance();
        pick(screen, R.id.end_layout, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        click(screen.findViewById(R.id.right_tv));
        shadowOf(history).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
        // The new range reaches today, so A1 and B1 count again; E1 adds 0.0, which leaves 45.5
        // and 未结算 at 12.5.
        assertEquals("¥45.5", text(history, R.id.money_tv));
        assertEquals("2|微信|¥33.0|72.5%|未结算|¥12.5|27.5%|", page(history, 2));

        // A startTime extra of x, and below it no extras at all, both make confirming fail with
        // 请选择时间.
        TimeScreenActivity blank = Robolectric.buildActivity(TimeScreenActivity.class, new Intent().putExtra("startTime", "x")).setup().get();
        click(blank.findViewById(R.id.right_tv));
        assertEquals("请选择时间", error());
        TimeScreenActivity none = Robolectric.buildActivity(TimeScreenActivity.class).setup().get();
        click(none.findViewById(R.id.right_tv));
        assertEquals("请选择时间", error());
    }

    /** Sums are shown to the cent: 0.1 and 0.2 make 0.3. */
    @Test
    public void historyShowsSumsToTheCent() {
        // Both orders are at table t4 and are summed into one D1 row; in double, 0.1 + 0.2 is
        // 0.30000000000000004, so ¥0.3 and ¥45.8 depend on rounding to the cent.
        save("order", "tableId", "t4", "tableName", "D1", "totalMoney", 0.1, "goodsExtras", "[]");
        save("order", "tableId", "t4", "tableName", "D1", "totalMoney", 0.2, "goodsExtras", "[]");
        click(main.findViewById(R.id.rb_tong));
        assertEquals("¥45.8", text(main, R.id.money_tv));
        StatisticsHistoryActivity history = start(StatisticsHistoryActivity.class);
        assertEquals("¥45.8", text(history, R.id.money_tv));
        // Shares are rounded one by one: 33 / 45.8 = 72.05% gives 72.1%, 12.5 / 45.8 = 27.29%
        // gives 27.3%, and 0.3 / 45.8 = 0.66% gives 0.7%, which together make 100.1%.
        assertEquals("3|A1|¥33.0|72.1%|B1|¥12.5|27.3%|D1|¥0.3|0.7%|", page(history, 0));
    }

    /** After a recreation, such as a rotation, the pager's restored pages are the ones filled. */
    @Test
    public void recreatedHistoryFillsItsPages() {
        ActivityController<StatisticsHistoryActivity> controller = Robolectric.buildActivity(StatisticsHistoryActivity.class).setup();
        idle();
        // Destroys the activity and rebuilds it from its saved state; controller.get() then
        // returns the rebuilt activity.
        controller.recreate();
        idle();
        assertEquals("2|A1|¥33.0|72.5%|B1|¥12.5|27.5%|", page(controller.get(), 0));
        assertEquals("2|微信|¥33.0|72.5%|未结算|¥12.5|27.5%|", page(controller.get(), 2));
    }
}
