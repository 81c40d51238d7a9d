/*
 * Login screen that offers password login and SMS-code login through AVUser; the code button
 * switches between the two modes. Until the user accepts the consent dialog, it appears on each
 * launch, and acceptance is recorded in the ISALERT flag; declining closes the screen. A
 * successful login sets ISLOGIN, opens OMainActivity and finishes this activity. After a code is
 * sent, a TimeCount timer disables the code button for 60 seconds.
 */
package com.tallalix.dhqp.view.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.PreferencesHelper;
import com.tallalix.dhqp.model.util.PreferencesKey;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.activity.order.OMainActivity;
import com.tallalix.dhqp.view.layout.CustomDialog;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.name_et)
    EditText nameET;
    @BindView(R.id.pw_et)
    EditText pwET;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.code_et)
    EditText codeET;


    /**
     * false means password mode. Once set to true it stays true for the life of this activity, and
     * the code button then requests SMS codes.
     */
    private boolean isCode;
    private CustomDialog dialog;
    private TimeCount timeCount;


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {
        setNoBackTitle("登录");
        isCode = false;
        // 60 seconds in total, ticking once per second.
        timeCount = new TimeCount(60000, 1000);

    }

    @Override
    protected void initData() {
        // A missing key reads as false, so the dialog appears until the negative button stores
        // true.
        if (!PreferencesHelper.getIntance().getBoolean(PreferencesKey.ISALERT)) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setDelegateButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> param = new HashMap<>();
                    // Passes type 0 to DelegateActivity; the privacy button below passes 1.
                    param.put("type", 0);
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(DelegateActivity.class, param);
                }
            });

            customBuilder.setPrivacyButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("type", 1);
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(DelegateActivity.class, param);
                }
            });

            // The negative button closes the dialog and stores ISALERT as true, so the dialog is
            // not shown again.
            customBuilder.setNegativeButtonClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISALERT, true);
                }
            });
            // The positive button finishes the screen without storing anything, so the dialog
            // appears again on the next launch.
            customBuilder.setPositiveButtonClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog = customBuilder.create();
            // Not cancelable, so pressing back or tapping outside cannot skip the choice.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.code_btn, R.id.login_btn, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                // The first press switches to code mode by hiding the password field and showing
                // the code field. Later presses request a code.
                if (isCode) {
                    clickCode();
                } else {
                    isCode = true;
                    codeBtn.setText("获取验证码");
                    pwET.setVisibility(View.GONE);
                    codeET.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.register_btn:
                SkipUtil.getInstance(getActivity()).startNewActivity(RegisterActivity.class);
                break;
            case R.id.login_btn:
                clickLogin();
                break;
        }
    }

    private void clickCode() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        final String phone = nameET.getText().toString();
        // The number must pass SystemUtil.isMobileNO before any request is sent.
        if (!SystemUtil.isMobileNO(phone)) {
            Toast.makeText(getContext(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        AVUser.requestLoginSmsCodeInBackground(phone, new RequestMobileCodeCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    dismissLoading();
                    Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    // The countdown starts only after the request reports no error.
                    timeCount.start();
                } else {
                    dismissLoading();
                    Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void clickLogin() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String account = nameET.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showError("请输入账号");
            return;
        }
        // In code mode the phone number and code are sent to
        // signUpOrLoginByMobilePhoneInBackground; the password field is ignored.
        if (isCode) {
            String smsCode = codeET.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                showError("请输入验证码");
                return;
            }
            showLoading();

            AVUser.signUpOrLoginByMobilePhoneInBackground(account, smsCode, new LogInCallback<AVUser>() {
                @Override
                public void done(AVUser avUser, AVException e) {
                    // Loading is dismissed before either branch, so the error popup or the next
                    // screen does not sit under it.
                    dismissLoading();
                    if (e != null) {
                        showError("验证码错误，请重新输入");
                    } else {
                        PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISLOGIN, true);
                        SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
                        finish();
                    }
                }
            });

        } else {
            final String password = pwET.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showError("请输入密码");
                return;
            }
            showLoading();
            AVUser.logInInBackground(account, "123456", new LogInCallback<AVUser>() {
                @Override
                public void done(AVUser avUser, AVException e) {
                    if (avUser == null) {
                        // showError replaces the loading popup, because showText dismisses the
                        // current popup.
                        showError("找不到该用户，账号错误");
                    } else {
                        Object object = avUser.get("password2");
                        String pass = object == null ? null : object.toString();
                        if (pass != null && pass.equals(password)) {
                            dismissLoading();
                            PreferencesHelper.getIntance().putBoolean(PreferencesKey.ISLOGIN, true);
                            SkipUtil.getInstance(getActivity()).startNewActivity(OMainActivity.class);
                            finish();
                        } else {
                            showError("密码错误");
                        }
                    }
                }
            });
        }
    }


    /**
     * Inner, non-static class so that it can reach codeBtn in the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and makes the button clickable again when the 60 seconds are up.
            codeBtn.setText("获取验证码");
            codeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            codeBtn.setClickable(false);
            // Seconds are shown by integer division; for example, 42500 ms left displays as 42秒.
            codeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
