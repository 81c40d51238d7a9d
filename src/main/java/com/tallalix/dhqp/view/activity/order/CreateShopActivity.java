/*
 * Edits the name of the current user's shop, or creates a shop and links it to the user. initData
 * loads the existing name when the user has a shopId. The name row opens InputResultActivity, and
 * its result replaces the name. clickSave either updates the existing shop or creates one and then
 * writes its id to the user. Both paths end in the shared saveCallback, which hides loading,
 * returns RESULT_OK and closes on success.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;

import java.util.HashMap;

/**
 * 店铺：新建店铺并绑定到当前用户，已有店铺时修改名称
 */
public class CreateShopActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView nameTV;

    /**
     * Null when the user has no shop yet. That makes clickSave create a shop instead of updating
     * one.
     */
    private String shopId;
    /**
     * The name that will be saved. It comes from the loaded shop or from the input screen, and it
     * stays null until one of them sets it.
     */
    private String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_shop;
    }

    @Override
    protected void initView() {
        setTitle("店铺");
        showRightTitle("保存");
    }

    @Override
    protected void initData() {
        shopId = AVUser.getCurrentUser().getString("shopId");
        // With no shopId nothing is loaded, and the label keeps its layout text.
        if (shopId != null) {
            showLoading();
            new AVQuery<AVObject>("shop").getInBackground(shopId, new GetCallback<AVObject>() {
                @Override
                public void done(AVObject avObject, AVException e) {
                    dismissLoading();
                    if (e == null) {
                        name = avObject.getString("name");
                        nameTV.setText(name);
                    } else {
                        showError("获取数据错误");
                    }
                }
            });
        }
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

    @Override
    @OnClick({R.id.name_btn})
    public void onClick(View v) {
        super.onClick(v);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("title", "店铺名称");
        // Only the title is passed. The entered text comes back through onActivityResult.
        SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class, paramsMap);
    }

    /**
     * 保存
     */
    public void clickSave() {
        // Stops both a shop whose name was never set and an empty string returned by the input
        // screen.
        if (name == null || name.length() == 0) {
            Toast.makeText(getContext(), "请输入店铺名称", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        if (shopId != null) {
            //修改
            AVObject shop = AVObject.createWithoutData("shop", shopId);
            shop.put("name", name);
            shop.saveInBackground(saveCallback);
        } else {
            //新增，并绑定到当前用户
            final AVObject shop = new AVObject("shop");
            shop.put("name", name);
            // The user is updated only after the shop is saved, because the shop's objectId exists
            // only then.
            shop.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        AVUser user = AVUser.getCurrentUser();
                        user.put("shopId", shop.getObjectId());
                        user.saveInBackground(saveCallback);
                    } else {
                        // A failed shop save goes through the same callback, so loading is
                        // dismissed and the error is shown.
                        saveCallback.done(e);
                    }
                }
            });
        }
    }

    /**
     * One callback for all three saves, so success and failure look the same whichever path ran.
     * RESULT_OK tells the opening screen that the shop changed.
     */
    private final SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void done(AVException e) {
            dismissLoading();
            if (e == null) {
                setResult(RESULT_OK);
                finish();
            } else {
                showError("保存失败");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //获取返回数据
        if (resultCode == RESULT_OK && requestCode == 0) {
            Bundle bundle = intent.getExtras();
            // The label and the name to save change together, but nothing is stored until
            // clickSave runs.
            name = bundle.getString("content");
            nameTV.setText(name);
        }
    }
}
