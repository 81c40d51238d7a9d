package com.tallalix.dhqp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.tallalix.dhqp.model.util.PreferencesHelper;
import com.tallalix.dhqp.model.util.PreferencesKey;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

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
}
