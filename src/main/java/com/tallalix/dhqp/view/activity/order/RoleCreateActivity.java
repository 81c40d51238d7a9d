/*
 * Shows one shop member in two modes, chosen in initView by whether extras arrive. With extras,
 * the texts come from them, the arrows hide and the remove button shows. Without extras, a save
 * title appears, and tapping the name or username row opens InputResultActivity, whose result
 * fills name or username. clickSave checks both and signs the member up under the signed-in user's
 * shopId; clickRemove asks first and then deletes the record by objectId. Either success returns
 * RESULT_OK and closes.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SignUpCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;

import java.util.HashMap;

/**
 * 员工: without extras, a new member of the shop, signed up with the name and username typed and the
 * password 123456; with a member's objectId, name and username, that member read-only, to delete.
 */
public class RoleCreateActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.username_tv)
    TextView usernameTV;
    @BindView(R.id.remove_btn)
    Button removeBtn;
    @BindView(R.id.right_arrow_1)
    ImageView right1;
    @BindView(R.id.right_arrow_2)
    ImageView right2;

    /**
     * Non-null means an existing member, shown read-only.
     */
    private String objectId;
    /**
     * Set only from InputResultActivity results; in read-only mode they stay null, because the
     * texts are set straight from the extras.
     */
    private String name, username;

    @Override
    protected int getLayout() {
        return R.layout.activity_role_create;
    }

    @Override
    protected void initView() {
        setTitle("员工");
        Bundle bundle = getIntent().getExtras();
        // Any extras select read-only mode; objectId then comes from them and is null if absent.
        if (bundle != null) {
            objectId = bundle.getString("objectId");
            nameTV.setText(bundle.getString("name"));
            usernameTV.setText(bundle.getString("username"));
            right1.setVisibility(View.GONE);
            right2.setVisibility(View.GONE);
            removeBtn.setVisibility(View.VISIBLE);
        } else {
            // Only new-member mode gets the save title.
            showRightTitle("保存");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // A click on the right title runs clickSave.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
    }

    @OnClick({R.id.name_btn, R.id.username_btn, R.id.remove_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // remove_btn is handled in both modes, but row taps open input only while objectId is
        // null, so in read-only mode they do nothing.
        if (v.getId() == R.id.remove_btn) {
            clickRemove();
        } else if (objectId == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("title", v.getId() == R.id.name_btn ? "员工姓名" : "员工账号");
            // Code 0 returns the name, code 1 the username.
            SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class, map, v.getId() == R.id.name_btn ? 0 : 1);
        }
    }

    public void clickSave() {
        // Name is checked before username, so with both empty only the name toast appears.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getContext(), "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // The service password is the one LoginActivity signs in with; password2 is checked there.
        AVUser user = new AVUser();
        user.setUsername(username);
        user.setPassword("123456");
        user.put("password2", "123456");
        user.put("name", name);
        // The new member joins the signed-in user's shop.
        user.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e == null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Error code 202 is reported as an existing account; any other failure is
                    // reported as a failed save.
                    showError(e.getCode() == 202 ? "该账号已存在" : "保存失败");
                }
            }
        });
    }

    public void clickRemove() {
        // The negative button, labelled 删除, performs the deletion; the positive one, 取消, only
        // closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确定删除该员工？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLoading();
                        // createWithoutData builds a reference from objectId alone, so the record
                        // is deleted without being fetched first.
                        AVObject.createWithoutData("_User", objectId).deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                dismissLoading();
                                if (e == null) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    showError("删除失败");
                                }
                            }
                        });
                    }
                })
                .setPositiveButton("取消", null)
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled input changes nothing; an OK result must carry extras with content.
        if (resultCode == RESULT_OK) {
            String content = data.getExtras().getString("content");
            // Request code 0 fills name; any other code (here 1) fills username.
            if (requestCode == 0) {
                name = content;
                nameTV.setText(name);
            } else {
                username = content;
                usernameTV.setText(username);
            }
        }
    }
}
