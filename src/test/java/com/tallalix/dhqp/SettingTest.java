/*
 * Exercises the 我的 tab of the main screen. setUp signs a shop user in, and mine() builds a fresh
 * main activity and selects the tab. Each test then taps a row and checks the dialog, toast,
 * started screen or stored user data that follows. Because mine() builds anew, a preference
 * changed before calling it again shows the tab in that state. Delayed work is released by idling
 * the main looper for two seconds.
 */
package com.tallalix.dhqp;

import static com.tallalix.dhqp.TestSupport.*;
import static com.tallalix.dhqp.MainScreenTest.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.avos.avoscloud.AVUser;
import com.tallalix.dhqp.model.util.PreferencesHelper;
import com.tallalix.dhqp.model.util.PreferencesKey;
import com.tallalix.dhqp.view.activity.DelegateActivity;
import com.tallalix.dhqp.view.activity.FeedbackActivity;
import com.tallalix.dhqp.view.activity.LoginActivity;
import com.tallalix.dhqp.view.activity.UserInfoActivity;
import com.tallalix.dhqp.view.activity.order.ChangePasswordActivity;
import com.tallalix.dhqp.view.activity.order.OMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Kept so tests can pause, resume or destroy the activity that mine() built last.
     */
    private ActivityController<OMainActivity> controller;
    private OMainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signInWithShop();
    }

    private void mine() {
        // A new activity on each call, so a preference changed before the call is reflected when
        // it starts.
        controller = Robolectric.buildActivity(OMainActivity.class).setup();
        main = controller.get();
        idle();
        click(main, R.id.rb_mine);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signedInAndSignedOut() {
        mine();
        assertEquals("店长", text(main, R.id.name_tv));
        assertEquals("退出登录", text(main, R.id.login_btn));

        // Clearing the login flag and rebuilding shows the signed-out tab.
        PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISLOGIN, false);
        mine();
        assertEquals("登录后可同步数据", text(main, R.id.name_tv));
        assertEquals("登录/注册", text(main, R.id.login_btn));
        // Each of these rows asks a signed-out user to log in; the negative button dismisses the
        // prompt, and no screen starts.
        for (int id : new int[]{R.id.user_layout, R.id.shop_layout, R.id.change_layout}) {
            click(main, id);
            assertEquals("登录提醒", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        click(main, R.id.change_layout);
        // The prompt's positive button leads to the login screen, as does the login button itself.
        press(DialogInterface.BUTTON_POSITIVE);
        next(main, LoginActivity.class);
        click(main, R.id.login_btn);
        next(main, LoginActivity.class);
    }

    @Test
    public void userInfoRename() {
        mine();
        click(main, R.id.user_layout);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals(PHONE, text(info, R.id.account_tv));
        assertEquals("店长", text(info, R.id.name_tv));
        click(info, R.id.name_btn);
        input(info, "老板");
        assertEquals("老板", text(info, R.id.name_tv));
        // The new name is stored on the current user and appears on the tab once the main activity
        // resumes.
        assertEquals("老板", AVUser.getCurrentUser().getString("name"));
        controller.pause().resume();
        assertEquals("老板", text(main, R.id.name_tv));
    }

    @Test
    public void changePassword() {
        mine();
        click(main, R.id.change_layout);
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
        // Each row holds the old password, the new one, the repeat and the expected toast: an
        // empty field, a wrong old password and two differing new ones are each refused without
        // closing the screen.
        String[][] refused = {
                {"123456", "654321", "", "请输入完整的密码"},
                {"111111", "654321", "654321", "原密码错误"},
                {"123456", "654321", "654320", "两次输入的新密码不一致"}};
        for (String[] row : refused) {
            type(change, R.id.old_et, row[0]);
            type(change, R.id.new_et, row[1]);
            type(change, R.id.again_et, row[2]);
            click(change, R.id.right_tv);
            assertEquals(row[3], ShadowToast.getTextOfLatestToast());
            assertFalse(change.isFinishing());
        }
        // The fields still hold the last row's 123456 and 654321, so fixing the repeat field alone
        // lets the change go through.
        type(change, R.id.again_et, "654321");
        click(change, R.id.right_tv);
        assertTrue(change.isFinishing());
        // The new password is kept in the user's password2 field.
        assertEquals("654321", AVUser.getCurrentUser().getString("password2"));

        PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISALERT, true);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.name_et, PHONE);
        type(login, R.id.pw_et, "123456");
        click(login, R.id.login_btn);
        // Logging in afterwards rejects the old password and accepts the new one.
        assertEquals("密码错误", error());
        type(login, R.id.pw_et, "654321");
        click(login, R.id.login_btn);
        next(login, OMainActivity.class);
    }

    @Test
    public void feedback() {
        mine();
        click(main, R.id.feed_layout);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.content_et);
        ((ViewGroup) content.getParent()).getChildAt(1).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        content.setText("很好用");
        ((ViewGroup) content.getParent()).getChildAt(1).performClick();
        assertEquals("很好用", content.getText().toString());
        // Right after submit the field still holds the text; within two seconds of looper time it
        // is cleared and the success message shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", content.getText().toString());
        assertEquals("成功提交", error());
    }

    @Test
    public void clearCache() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 bytes show as 2.0KB, that is 2048 / 1024 with one decimal.
            out.write(new byte[2048]);
        }
        mine();
        assertEquals("2.0KB", text(main, R.id.cache_tv));
        click(main, R.id.cache_layout);
        assertEquals("确认清除2.0KB缓存？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(file.exists());
        // The emptied cache reads 0K, not 0.0KB.
        assertEquals("0K", text(main, R.id.cache_tv));
        assertEquals("清理成功", error());

        // A second clear is started and the activity destroyed before the two seconds pass, so the
        // delayed step runs after destroy; the test passes only if that throws nothing.
        click(main, R.id.cache_layout);
        press(DialogInterface.BUTTON_POSITIVE);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void agreementAndPrivacy() {
        mine();
        click(main, R.id.delegate_layuout);
        // -1 is the default when the extra is missing, so 0 and 1 show that the agreement and
        // privacy rows each pass their own type.
        assertEquals(0, next(main, DelegateActivity.class).getIntent().getIntExtra("type", -1));
        click(main, R.id.privacy_layout);
        assertEquals(1, next(main, DelegateActivity.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void logOut() {
        mine();
        click(main, R.id.login_btn);
        assertEquals("退出登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming log-out clears the login flag, finishes the main screen and starts the login
        // screen.
        assertFalse(PreferencesHelper.getIntance().getBoolean(PreferencesKey.ISLOGIN));
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }
}
