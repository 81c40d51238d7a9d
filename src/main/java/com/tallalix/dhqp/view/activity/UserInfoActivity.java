/*
 * Shows the current user's account and name. The name row opens InputResultActivity with the title
 * "姓名", and the text it returns is saved to the user's "name" field. The label changes only after
 * the backend confirms the save.
 */
package com.tallalix.dhqp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.order.InputResultActivity;

import java.util.HashMap;

/**
 * 个人信息：账号和姓名，姓名可修改
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.account_tv)
    TextView accountTV;
    @BindView(R.id.name_tv)
    TextView nameTV;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
    }

    @Override
    protected void initData() {
        // Assumes a user is logged in; getCurrentUser returning null would fail here.
        AVUser user = AVUser.getCurrentUser();
        accountTV.setText(user.getUsername());
        // A user with no "name" field yet gets null, which leaves the label empty.
        nameTV.setText(user.getString("name"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.name_btn})
    public void onClick(View v) {
        super.onClick(v);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("title", "姓名");
        // Only the title is passed. The entered text comes back through onActivityResult.
        SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class, paramsMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result with request code 0 and RESULT_OK is used, so cancelling leaves the name
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Bundle bundle = intent.getExtras();
            // The returned text is read from the "content" extra.
            final String name = bundle.getString("content");
            showLoading();
            AVUser user = AVUser.getCurrentUser();
            user.put("name", name);
            // The label is set inside the callback so that a failed save leaves the old name
            // showing.
            user.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    dismissLoading();
                    if (e == null) {
                        nameTV.setText(name);
                    } else {
                        showError("保存失败");
                    }
                }
            });
        }
    }
}
