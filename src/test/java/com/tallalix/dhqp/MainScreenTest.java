/*
 * Robolectric tests of OMainActivity and CreateShopActivity, each starting from TestSupport.reset.
 * They cover the no-shop alert and shop creation, renaming the bound shop, reuse of the tab
 * fragments after recreation, and the back-press warning. The helper shown checks that at most one
 * tab fragment is visible and returns its class.
 */
package com.tallalix.dhqp;

import static com.tallalix.dhqp.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.tallalix.dhqp.view.activity.order.CreateShopActivity;
import com.tallalix.dhqp.view.activity.order.OMainActivity;
import com.tallalix.dhqp.view.activity.order.StatisticsHistoryActivity;
import com.tallalix.dhqp.view.fragment.SettingFragment;
import com.tallalix.dhqp.view.fragment.order.OSettingFragment;
import com.tallalix.dhqp.view.fragment.order.OrderFragment;
import com.tallalix.dhqp.view.fragment.order.TongjiFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The main screen's tabs and the shop. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Presses the button of the latest CustomDialog / AlertDialog and returns the dialog. */
    static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getButton takes a DialogInterface.BUTTON_* constant; idle runs the click's follow-up
        // work before the dialog is returned.
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    private static Class<?> shown(OMainActivity main) {
        // Fails if two fragments are visible at once, and returns null when every fragment is
        // hidden.
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull(shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void createShopThenSwitchTabs() {
        TestSupport.signIn();
        OMainActivity main = start(OMainActivity.class);
        click(main, R.id.rb_tong);
        // Without a shop the 统计 tab is refused: an alert appears, and the 点单 tab with
        // OrderFragment stays.
        assertEquals("您还未绑定店铺，请前往创建店铺", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("点单", text(main, R.id.title_view));
        assertEquals(OrderFragment.class, shown(main));
        // The positive button both closes the alert and opens CreateShopActivity, which is checked
        // next.
        assertFalse(press(DialogInterface.BUTTON_POSITIVE).isShowing());

        CreateShopActivity create = next(main, CreateShopActivity.class);
        // Saving with no name only toasts and stores nothing.
        click(create, R.id.right_tv);
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertTrue(find("shop").isEmpty());
        click(create, R.id.name_btn);
        input(create, "小馆");
        assertEquals("小馆", text(create, R.id.name_tv));
        click(create, R.id.right_tv);
        // Once named, saving finishes the screen, stores exactly one shop and writes its objectId
        // into the user's shopId.
        assertTrue(create.isFinishing());
        List<AVObject> shops = find("shop");
        assertEquals(1, shops.size());
        assertEquals("小馆", shops.get(0).getString("name"));
        assertEquals(shops.get(0).getObjectId(), AVUser.getCurrentUser().getString("shopId"));

        // Counting the shown dialogs proves that, with a shop bound, the 统计 tab no longer raises
        // the alert.
        int count = ShadowAlertDialog.getShownDialogs().size();
        click(main, R.id.rb_tong);
        assertEquals(count, ShadowAlertDialog.getShownDialogs().size());
        assertEquals("统计", text(main, R.id.title_view));
        assertEquals("历史", text(main, R.id.right_tv));
        assertEquals(TongjiFragment.class, shown(main));
        // On 统计 the right text opens the history screen.
        click(main, R.id.right_tv);
        assertEquals(StatisticsHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.rb_sign);
        assertEquals("设置", text(main, R.id.title_view));
        // Not VISIBLE covers both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.right_tv).getVisibility());
        assertEquals(OSettingFragment.class, shown(main));
        click(main, R.id.rb_mine);
        assertEquals("我的", text(main, R.id.title_view));
        assertEquals(SettingFragment.class, shown(main));
        click(main, R.id.rb_recommend);
        assertEquals("点单", text(main, R.id.title_view));
        assertEquals(OrderFragment.class, shown(main));
    }

    @Test
    public void renameShop() {
        TestSupport.signInWithShop();
        CreateShopActivity shop = start(CreateShopActivity.class);
        // signInWithShop provides a shop named 小店 that is bound to the user.
        assertEquals("小店", text(shop, R.id.name_tv));
        click(shop, R.id.name_btn);
        input(shop, "新店");
        click(shop, R.id.right_tv);
        assertTrue(shop.isFinishing());
        // Renaming updates the bound shop in place: there is still one shop, with the same
        // objectId in shopId.
        List<AVObject> shops = find("shop");
        assertEquals(1, shops.size());
        assertEquals("新店", shops.get(0).getString("name"));
        assertEquals(shops.get(0).getObjectId(), AVUser.getCurrentUser().getString("shopId"));
    }

    /** After a recreation, such as a rotation, the restored tabs are reused, not doubled. */
    @Test
    public void recreatedKeepsOneSetOfTabs() {
        TestSupport.signInWithShop();
        // setup plus idle lets the tabs be added before recreation, so a restored set exists.
        ActivityController<OMainActivity> controller = Robolectric.buildActivity(OMainActivity.class).setup();
        idle();
        controller.recreate();
        idle();
        // Four fragments, one per tab; reusing the restored ones keeps the count at four instead
        // of adding a second set.
        assertEquals(4, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals(OrderFragment.class, shown(controller.get()));
    }

    /** A second press within 2 s would call System.exit; after 2 s a press only warns again. */
    @Test
    public void backOnceWarns() {
        TestSupport.signInWithShop();
        OMainActivity main = start(OMainActivity.class);
        // Each pass presses back once and then waits 2 s, so the second press falls outside the
        // exit window and only warns again; a toast count equal to i proves that every press shows
        // its own toast.
        for (int i = 1; i <= 2; i++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一退出程序", ShadowToast.getTextOfLatestToast());
            assertEquals(i, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }
}
