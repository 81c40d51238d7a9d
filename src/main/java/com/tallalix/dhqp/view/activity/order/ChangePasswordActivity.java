/*
 * Changes the value kept in the current user's "password2" field. The right title acts as the save
 * button: clickSave hides the keyboard, checks the three inputs in order and stops at the first
 * failure with a toast, then saves the new value and closes on success.
 */
package com.tallalix.dhqp.view.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;

/**
 * 修改密码：原密码、新密码、确认新密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.old_et)
    EditText oldET;
    @BindView(R.id.new_et)
    EditText newET;
    @BindView(R.id.again_et)
    EditText againET;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        // The right-hand title text is the only save control. initListener wires it, because there
        // is no @OnClick for it.
        showRightTitle("保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSave();
            }
        });
    }

    /**
     * 保存
     */
    public void clickSave() {
        SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());
        String oldPass = oldET.getText().toString();
        String newPass = newET.getText().toString();
        String again = againET.getText().toString();
        // The empty check comes first, so any empty box gives the same message before anything
        // else is compared.
        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(again)) {
            Toast.makeText(getContext(), "请输入完整的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        final AVUser user = AVUser.getCurrentUser();
        // The old entry is compared with the user's "password2" field.
        if (!oldPass.equals(user.getString("password2"))) {
            Toast.makeText(getContext(), "原密码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two new entries must match exactly, including case and spaces.
        if (!newPass.equals(again)) {
            Toast.makeText(getContext(), "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // Only "password2" is changed. The change is local until saveInBackground finishes.
        user.put("password2", newPass);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // Loading is dismissed on both outcomes. On success the activity closes, and on
                // failure it stays open with an error.
                dismissLoading();
                if (e == null) {
                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showError("修改失败");
                }
            }
        });
    }
}
