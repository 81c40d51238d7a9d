/*
 * Signs up a new account whose username and mobile number are both the phone number entered. The
 * register button runs checks in order and stops at the first failure with an error. On success it
 * shows a toast and closes, and BaseActivity supplies the loading and error views.
 */
package com.tallalix.dhqp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SystemUtil;

/**
 * 注册：账号（手机号）和密码；服务密码固定为 123456，登录时比对 password2
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.account_et)
    EditText accountET;
    @BindView(R.id.password_et)
    EditText passwordET;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitle("注册");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.register_btn)
    public void onViewClicked(View view) {
        // getCurrentFocus may be null, and hide_keyboard_from then does nothing.
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String account = accountET.getText().toString();
        String password = passwordET.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showError("请输入账号");
            return;
        }
        // The account must be 11 digits that start with 1, as SystemUtil.isMobileNO checks.
        if (!SystemUtil.isMobileNO(account)) {
            showError("请输入正确的电话号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError("请输入密码");
            return;
        }
        // Loading is shown only after every check has passed, so a failed check never leaves a
        // spinner up.
        showLoading();
        AVUser user = new AVUser();
        user.setUsername(account);
        user.setMobilePhoneNumber(account);
        user.setPassword("123456");
        user.put("password2", password);
        // The callback runs after the sign-up request to the backend finishes. Only e == null
        // counts as success.
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    dismissLoading();
                    Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
                    // finish() returns to the screen that opened registration.
                    finish();
                } else {
                    showError(e.getMessage());
                }
            }
        });
    }
}
