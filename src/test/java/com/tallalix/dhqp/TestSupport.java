package com.tallalix.dhqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.tallalix.dhqp.model.util.PreferencesHelper;
import com.tallalix.dhqp.model.util.PreferencesKey;
import com.tallalix.dhqp.view.activity.order.InputResultActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the tests: Robolectric keeps static fields between tests, so each test resets them. */
public final class TestSupport {
    public static final String PHONE = "13800000000";

    private TestSupport() {
    }

    /** Call first in every test. */
    public static void reset() {
        try {
            Field field = PreferencesHelper.class.getDeclaredField("preferencesHelper");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers and signs in PHONE with app password "123456", as RegisterActivity and LoginActivity do. */
    public static AVUser signIn() {
        AVUser user = new AVUser();
        user.setUsername(PHONE);
        user.setMobilePhoneNumber(PHONE);
        user.setPassword("123456");
        user.put("password2", "123456");
        user.put("name", "店长");
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        AVUser.logInInBackground(PHONE, "123456", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser avUser, AVException e) {
            }
        });
        idle();
        PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISLOGIN, true);
        return AVUser.getCurrentUser();
    }

    /** signIn, plus a shop bound to the user as CreateShopActivity binds it. */
    public static AVUser signInWithShop() {
        AVUser user = signIn();
        AVObject shop = new AVObject("shop");
        shop.put("name", "小店");
        shop.saveInBackground();
        idle();
        user.put("shopId", shop.getObjectId());
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        return user;
    }

    /** Saves a record of the signed-in user's shop. */
    public static AVObject save(String className, Object... keyValues) {
        AVObject object = new AVObject(className);
        object.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        for (int i = 0; i < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        object.saveInBackground();
        idle();
        return object;
    }

    /** Checks that from started the given screen, and starts it as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** All records of a class, as a fresh query finds them. */
    public static List<AVObject> find(String className) {
        final List<AVObject> found = new ArrayList<>();
        new AVQuery<AVObject>(className).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title of the latest SweetAlertDialog (showError, showSuccess). */
    public static String error() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /** Hands child's result back to the screen that started it. */
    public static void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Types text into the InputResultActivity that from has opened and saves it. */
    public static void input(Activity from, String text) {
        InputResultActivity in = next(from, InputResultActivity.class);
        ((EditText) in.findViewById(R.id.content_et)).setText(text);
        click(in, R.id.right_tv);
        back(from, in);
    }
}
