/*
 * Walks the screens behind the 设置 tab: table and goods categories, remarks, pay types, tables,
 * goods and staff. Each test starts a screen and adds, edits and deletes entries through the same
 * taps a user would make. It then checks the list shown and the records stored under the signed-in
 * shop's id. The helpers lay out recycler views so their rows exist, pick entries from list
 * dialogs, and confirm alerts through their negative button.
 */
package com.tallalix.dhqp;

import static com.tallalix.dhqp.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.tallalix.dhqp.model.util.PreferencesHelper;
import com.tallalix.dhqp.model.util.PreferencesKey;
import com.tallalix.dhqp.view.activity.LoginActivity;
import com.tallalix.dhqp.view.activity.order.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The 设置 tab's screens. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    /**
     * Shop id of the user setUp signs in; records created through these screens are checked to
     * carry it.
     */
    private String shopId;

    @Before
    public void setUp() {
        TestSupport.reset();
        shopId = TestSupport.signInWithShop().getString("shopId");
    }

    private static RecyclerView rows(Activity a) {
        RecyclerView view = a.findViewById(R.id.recycler_view);
        // A RecyclerView creates no row views until it is measured and laid out, so a fixed 480 by
        // 800 layout is forced before rows are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    private static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        // rows() runs again for each row, laying the list out anew each time; every row view must
        // be a TextView.
        for (int i = 0; i < rows(a).getChildCount(); i++) {
            names.add(((TextView) rows(a).getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** Taps choice position of the latest BottomListDialog. */
    private static void pick(int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(null, position, 0);
        idle();
    }

    private static void confirm(String button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The label is checked first, so the test fails if the negative button is some other
        // action; only then is it clicked.
        assertEquals(button, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void settingTabOpensTheFiveScreens() {
        OMainActivity main = start(OMainActivity.class);
        click(main, R.id.rb_sign);
        // buttons and screens are paired by index, and each click must start the matching screen.
        int[] buttons = {R.id.btn_table, R.id.btn_goods, R.id.btn_remark, R.id.btn_pay, R.id.btn_staff};
        Class<?>[] screens = {TableActivity.class, GoodsListActivity.class, RemarkActivity.class, PayTypeActivity.class, RoleActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Through a screen of TableCategoryActivity's kind: add two, rename the first, delete the second. */
    private <T extends TableCategoryActivity> T addRenameDelete(Class<T> screen, String className) {
        // Shared by the four list screens built on TableCategoryActivity, with className naming
        // the stored class. The run adds 甲 and 乙, renames the first to 丙 and deletes the second,
        // so exactly one stored entry, 丙, remains.
        T list = start(screen);
        // no_data_tv shows only while the list is empty.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_tv).getVisibility());
        for (String name : new String[]{"甲", "乙"}) {
            click(list, R.id.right_btn);
            input(list, name);
        }
        assertEquals(View.GONE, list.findViewById(R.id.no_data_tv).getVisibility());
        assertEquals(asList("甲", "乙"), names(list));
        rows(list).getChildAt(0).performClick();
        idle();
        TableCategoryDetailActivity detail = next(list, TableCategoryDetailActivity.class);
        ((EditText) detail.findViewById(R.id.content_et)).setText("丙");
        click(detail, R.id.right_tv);
        back(list, detail);
        rows(list).getChildAt(1).performClick();
        idle();
        detail = next(list, TableCategoryDetailActivity.class);
        click(detail, R.id.remove_btn);
        // The delete alert's negative button reads 删除, and clicking it dismisses the alert.
        confirm("删除");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        back(list, detail);
        assertEquals(asList("丙"), names(list));
        List<AVObject> stored = find(className);
        assertEquals(1, stored.size());
        assertEquals("丙", stored.get(0).getString("name"));
        // The remaining entry is stored with the signed-in shop's id.
        assertEquals(shopId, stored.get(0).getString("shopId"));
        return list;
    }

    @Test
    public void tableCategories() {
        addRenameDelete(TableCategoryActivity.class, "category");
        // Table categories are stored with type 0.
        assertEquals(0, find("category").get(0).get("type"));
    }

    @Test
    public void goodsCategories() {
        addRenameDelete(GoodsCategoryActivity.class, "category");
        // Goods categories get type 1 and do not appear on the table category screen.
        assertEquals(1, find("category").get(0).get("type"));
        assertEquals(View.VISIBLE, start(TableCategoryActivity.class).findViewById(R.id.no_data_tv).getVisibility());
    }

    @Test
    public void remarks() {
        addRenameDelete(RemarkActivity.class, "remark");
        // Remarks are stored without a type.
        assertNull(find("remark").get(0).get("type"));
    }

    @Test
    public void payTypes() {
        addRenameDelete(PayTypeActivity.class, "payType");
        // Pay types go to their own class, so no category record is made.
        assertTrue(find("category").isEmpty());
    }

    private static TextView child(ExpandableListView list, int position) {
        // The adapter is flat: position 0 is the first group header and the following positions
        // are its children while it is expanded, so a row view can be built straight from it
        // without layout.
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    private static void tap(ExpandableListView list, int position) {
        // performItemClick on a group header toggles it; on a child it runs the child click.
        list.performItemClick(child(list, position), position, 0);
        idle();
    }

    @Test
    public void tables() {
        TableActivity tables = start(TableActivity.class);
        click(tables, R.id.right_btn);
        // With no table category yet, the add choice shows an alert whose 添加分类 button opens the
        // table category screen.
        pick(1);
        confirm("添加分类");
        assertEquals(TableCategoryActivity.class.getName(), shadowOf(tables).getNextStartedActivity().getComponent().getClassName());

        TestSupport.save("category", "name", "大厅", "type", 0);
        tables = start(TableActivity.class);
        for (String name : new String[]{"1号桌", "2号桌"}) {
            click(tables, R.id.right_btn);
            pick(1);
            TableCreateActivity create = next(tables, TableCreateActivity.class);
            click(create, R.id.right_tv);
            // The create screen checks the category first, then the name.
            assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
            click(create, R.id.cate_btn);
            pick(0);
            click(create, R.id.right_tv);
            assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
            click(create, R.id.name_btn);
            input(create, name);
            click(create, R.id.right_tv);
            back(tables, create);
        }
        ExpandableListView list = tables.findViewById(R.id.expend_list);
        // Position 0 is the 大厅 header; tapping it expands the group, so positions 1 and 2 are the
        // two tables in save order.
        assertEquals("大厅", child(list, 0).getText().toString());
        tap(list, 0);
        assertEquals("2号桌", child(list, 2).getText().toString());
        // Tapping position 1 opens the first table for editing with its category filled in.
        tap(list, 1);
        TableCreateActivity edit = next(tables, TableCreateActivity.class);
        assertEquals("大厅", ((TextView) edit.findViewById(R.id.category_tv)).getText().toString());
        click(edit, R.id.name_btn);
        input(edit, "A1");
        click(edit, R.id.right_tv);
        back(tables, edit);
        // After returning, the header is tapped again before its children are read.
        tap(list, 0);
        assertEquals("A1", child(list, 1).getText().toString());
        tap(list, 2);
        edit = next(tables, TableCreateActivity.class);
        click(edit, R.id.remove_btn);
        confirm("删除");
        back(tables, edit);
        tap(list, 0);
        // After the delete only the header and A1 remain, a flat count of 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(shopId, find("table").get(0).getString("shopId"));
    }

    @Test
    public void goods() {
        GoodsListActivity goods = start(GoodsListActivity.class);
        click(goods, R.id.right_btn);
        pick(1);
        confirm("添加分类");
        assertEquals(GoodsCategoryActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        TestSupport.save("category", "name", "饮料", "type", 1);
        goods = start(GoodsListActivity.class);
        click(goods, R.id.right_btn);
        pick(1);
        GoodsCreateActivity create = next(goods, GoodsCreateActivity.class);
        click(create, R.id.cate_btn);
        pick(0);
        click(create, R.id.name_btn);
        input(create, "可乐");
        click(create, R.id.right_tv);
        // With a category and name set, the create screen asks for the unit and then the price, in
        // that order.
        assertEquals("请输入单位", ShadowToast.getTextOfLatestToast());
        click(create, R.id.unit_btn);
        input(create, "瓶");
        click(create, R.id.right_tv);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        click(create, R.id.price_btn);
        input(create, "12");
        // Input 12 is shown as 12.0 and stored as the number 12.0.
        assertEquals("12.0", ((TextView) create.findViewById(R.id.price_tv)).getText().toString());
        click(create, R.id.right_tv);
        back(goods, create);
        assertEquals(12.0, ((Number) find("OrderGoods").get(0).get("price")).doubleValue(), 0);

        ExpandableListView list = goods.findViewById(R.id.expend_list);
        tap(list, 0);
        // A goods row shows the name, price and unit in that order.
        assertTrue(child(list, 1).getText().toString().matches("可乐.*12\\.0.*瓶"));
        tap(list, 1);
        GoodsCreateActivity edit = next(goods, GoodsCreateActivity.class);
        assertEquals("12.0", ((TextView) edit.findViewById(R.id.price_tv)).getText().toString());
        click(edit, R.id.name_btn);
        input(edit, "雪碧");
        click(edit, R.id.right_tv);
        back(goods, edit);
        assertEquals("雪碧", find("OrderGoods").get(0).getString("name"));
        tap(list, 0);
        tap(list, 1);
        edit = next(goods, GoodsCreateActivity.class);
        click(edit, R.id.remove_btn);
        confirm("删除");
        back(goods, edit);
        assertTrue(find("OrderGoods").isEmpty());
    }

    @Test
    public void staff() {
        RoleActivity roles = start(RoleActivity.class);
        assertEquals(View.VISIBLE, roles.findViewById(R.id.no_data_tv).getVisibility());
        // The first pass reuses the signed-in user's own account, which must be refused as
        // existing; the second pass creates xiaowang.
        for (String username : new String[]{TestSupport.PHONE, "xiaowang"}) {
            click(roles, R.id.right_btn);
            RoleCreateActivity create = next(roles, RoleCreateActivity.class);
            click(create, R.id.right_tv);
            assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
            click(create, R.id.name_btn);
            input(create, "小王");
            click(create, R.id.right_tv);
            assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
            click(create, R.id.username_btn);
            input(create, username);
            click(create, R.id.right_tv);
            if (username.equals(TestSupport.PHONE)) {
                assertEquals("该账号已存在", error());
                assertFalse(create.isFinishing());
            } else {
                back(roles, create);
            }
        }
        // Only the second pass added a row, and creating staff leaves the current user unchanged.
        assertEquals(asList("小王"), names(roles));
        assertEquals(TestSupport.PHONE, AVUser.getCurrentUser().getUsername());

        rows(roles).getChildAt(0).performClick();
        idle();
        RoleCreateActivity member = next(roles, RoleCreateActivity.class);
        assertEquals("xiaowang", ((TextView) member.findViewById(R.id.username_tv)).getText().toString());
        // An existing member's name row shows no arrow, and tapping it starts nothing.
        assertEquals(View.GONE, member.findViewById(R.id.right_arrow_1).getVisibility());
        click(member, R.id.name_btn);
        assertNull(shadowOf(member).getNextStartedActivity());

        PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISALERT, true);
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.name_et)).setText("xiaowang");
        ((EditText) login.findViewById(R.id.pw_et)).setText("123456");
        click(login, R.id.login_btn);
        assertEquals(OMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shopId, AVUser.getCurrentUser().getString("shopId"));

        // Deleting the member finishes its screen and leaves a single _User record.
        click(member, R.id.remove_btn);
        confirm("删除");
        assertTrue(member.isFinishing());
        assertEquals(1, find("_User").size());
    }
}
