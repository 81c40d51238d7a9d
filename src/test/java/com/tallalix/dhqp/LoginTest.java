/*
 * Robolectric tests of the login screen: the first-start agreement dialog, registration, password
 * sign-in and SMS-code sign-in. Tests share the PreferencesHelper singleton, which is reset before
 * each one. Some tests seed the account 13800138000 through AVUser sign-up, so the duplicate and
 * wrong-password cases have an existing user. Helpers launch LoginActivity from the manifest's
 * launcher intent, optionally with the agreement already accepted.
 */
package com.tallalix.dhqp;

import static com.tallalix.dhqp.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.tallalix.dhqp.model.util.PreferencesHelper;
import com.tallalix.dhqp.model.util.PreferencesKey;
import com.tallalix.dhqp.view.activity.DelegateActivity;
import com.tallalix.dhqp.view.activity.LoginActivity;
import com.tallalix.dhqp.view.activity.RegisterActivity;
import com.tallalix.dhqp.view.activity.order.OMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void resetPreferences() throws Exception {
        // The static singleton outlives a single test, so it is nulled by reflection; the next
        // getIntance starts afresh, and ISALERT or ISLOGIN set by an earlier test cannot leak in.
        Field field = PreferencesHelper.class.getDeclaredField("preferencesHelper");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static LoginActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Also proves that the manifest's launcher is LoginActivity.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivity agreedLaunch() {
        // ISALERT true marks the agreement as accepted, so launch shows no agreement dialog.
        PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISALERT, true);
        return launch();
    }

    /**
     * With null text the view is only returned for reading; otherwise the text is typed into it
     * first.
     */
    private static TextView text(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        if (text != null) {
            view.setText(text);
        }
        return view;
    }

    private static void assertStarted(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // asserted only once.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartShowsAgreementOnce() {
        LoginActivity login = launch();
        assertEquals("登录", text(login, R.id.title_view, null).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Each link starts DelegateActivity, and its intent is built into a real activity to check
        // the title and content string.
        click(dialog.findViewById(R.id.delegate_tv));
        Intent next = shadowOf(login).getNextStartedActivity();
        DelegateActivity delegate = Robolectric.buildActivity(DelegateActivity.class, next).setup().get();
        assertEquals("用户协议", text(delegate, R.id.title_view, null).getText().toString());
        assertEquals(delegate.getString(R.string.delegate_content), text(delegate, R.id.content_tv, null).getText().toString());
        click(dialog.findViewById(R.id.privacy_tv));
        next = shadowOf(login).getNextStartedActivity();
        delegate = Robolectric.buildActivity(DelegateActivity.class, next).setup().get();
        assertEquals("隐私政策", text(delegate, R.id.title_view, null).getText().toString());
        assertEquals(delegate.getString(R.string.privacy_content), text(delegate, R.id.content_tv, null).getText().toString());

        // negative_btn is the agree button: it dismisses the dialog, keeps login running and
        // stores ISALERT.
        click(dialog.findViewById(R.id.negative_btn));
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertTrue(PreferencesHelper.getIntance().getBoolean(PreferencesKey.ISALERT));
        launch();
        // No new dialog on relaunch: the latest dialog is still the one from the first launch.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // With the flag cleared the dialog comes back, and positive_btn, the refusal, finishes
        // login.
        PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISALERT, false);
        login = launch();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerThenSignInWithPassword() {
        LoginActivity login = agreedLaunch();
        click(login.findViewById(R.id.register_btn));
        Intent next = shadowOf(login).getNextStartedActivity();
        // The intent from login's register button is turned into RegisterActivity, so the account
        // is created through its form.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        text(register, R.id.account_et, "13800138000");
        text(register, R.id.password_et, "abc123");
        click(register.findViewById(R.id.register_btn));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());

        // The same login instance is reused, as after returning from a finished RegisterActivity.
        text(login, R.id.name_et, "13800138000");
        text(login, R.id.pw_et, "abc123");
        click(login.findViewById(R.id.login_btn));
        assertStarted(login, OMainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(PreferencesHelper.getIntance().getBoolean(PreferencesKey.ISLOGIN));
    }

    private static void seedUser() {
        AVUser user = new AVUser();
        user.setUsername("13800138000");
        user.setPassword("123456");
        user.put("password2", "abc123");
        // The callback is empty, so the seed's result is not checked.
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
    }

    @Test
    public void registerRefusesBadInput() {
        seedUser();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Rows of account, password and expected error: an empty account, a ten-digit number, an
        // empty password and an already registered number, tried in this order on one activity.
        String[][] cases = {{"", "abc", "请输入账号"}, {"1380013800", "abc", "请输入正确的电话号码"},
                {"13800138000", "", "请输入密码"}, {"13800138000", "xyz", "Username has already been taken."}};
        for (String[] c : cases) {
            text(register, R.id.account_et, c[0]);
            text(register, R.id.password_et, c[1]);
            click(register.findViewById(R.id.register_btn));
            assertEquals(c[2], error());
        }
        // No bad input may close the form.
        assertFalse(register.isFinishing());
    }

    @Test
    public void passwordSignInErrors() {
        seedUser();
        LoginActivity login = agreedLaunch();
        // An unknown number gives the not-found message, and the seeded number with abc gives the
        // wrong-password message.
        String[][] cases = {{"", "abc123", "请输入账号"}, {"13800138000", "", "请输入密码"},
                {"13900139000", "abc123", "找不到该用户，账号错误"}, {"13800138000", "abc", "密码错误"}};
        for (String[] c : cases) {
            text(login, R.id.name_et, c[0]);
            text(login, R.id.pw_et, c[1]);
            click(login.findViewById(R.id.login_btn));
            assertEquals(c[2], error());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PreferencesHelper.getIntance().getBoolean(PreferencesKey.ISLOGIN));
    }

    @Test
    public void smsCodeSignIn() {
        LoginActivity login = agreedLaunch();
        TextView codeBtn = text(login, R.id.code_btn, null);
        // In password mode the code button first switches the form to code mode.
        click(codeBtn);
        assertEquals(View.GONE, login.findViewById(R.id.pw_et).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.code_et).getVisibility());
        assertEquals("获取验证码", codeBtn.getText().toString());

        text(login, R.id.name_et, "1390013900");
        click(codeBtn);
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        // The number format is checked before any request: nothing is logged under the AVOSCloud
        // tag.
        assertTrue(ShadowLog.getLogsForTag("AVOSCloud").isEmpty());

        text(login, R.id.name_et, "13900139000");
        click(login.findViewById(R.id.login_btn));
        assertEquals("请输入验证码", error());
        click(codeBtn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String count = codeBtn.getText().toString();
        // The countdown starts at 60 and may already have ticked, so 50 to 60 seconds are
        // accepted.
        assertTrue(count, count.matches("5\\d秒|60秒"));
        // Two seconds of main-looper time must change the countdown text while the button stays
        // disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(count, codeBtn.getText().toString());
        assertFalse(codeBtn.isClickable());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AVOSCloud");
        String msg = logs.get(logs.size() - 1).msg;
        // The sent code is taken as the last space-separated word of the latest AVOSCloud log
        // message.
        String code = msg.substring(msg.lastIndexOf(' ') + 1);

        // Appending a digit gives a wrong code with the right prefix.
        text(login, R.id.code_et, code + "1");
        click(login.findViewById(R.id.login_btn));
        assertEquals("验证码错误，请重新输入", error());
        assertNull(shadowOf(login).getNextStartedActivity());
        text(login, R.id.code_et, code);
        click(login.findViewById(R.id.login_btn));
        assertStarted(login, OMainActivity.class);
        assertTrue(PreferencesHelper.getIntance().getBoolean(PreferencesKey.ISLOGIN));
        // After a full minute the countdown ends and the button is usable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", codeBtn.getText().toString());
        assertTrue(codeBtn.isClickable());
    }
}
