/*
 * Edits one table record in the backend "table" class, where a table needs a category and a name,
 * and either creates a new record or updates an existing one. The launch extras decide the mode:
 * when present they supply objectId, the category label and the name, and a non-null objectId
 * later steers clickSave to an update. The category comes from a lazily loaded, cached list shown
 * in a bottom sheet, while the name is read back from a separate input screen in onActivityResult.
 * A successful save or delete ends the screen with RESULT_OK so the caller can reload.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 台桌编辑
 */
public class TableCreateActivity extends BaseActivity {

    @BindView(R.id.category_tv)
    TextView categoryTV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.remove_btn)
    Button removeBtn;

    /**
     * Category cache filled by clickCategory; chooseCategory relies on its order matching the
     * dialog rows, so row n picks element n.
     */
    List<OCategoryEntity> categoryEntityList;
    /**
     * Stays null until the user picks a category, so an edit that never touches the category
     * leaves categoryId unchanged on save.
     */
    private OCategoryEntity currentEntity;

    /**
     * Non-null only when the launch extras carried it; this is what makes clickSave update instead
     * of insert.
     */
    private  String objectId;
    /**
     * The name to save, set from the extras or from the input screen's result, and checked for
     * null or empty before any save.
     */
    private  String name;

    @Override
    protected int getLayout() {
        return R.layout.activity_table_create;
    }

    @Override
    protected void initView() {
        setTitle("台桌");
        categoryEntityList=new ArrayList<>();
        showRightTitle("保存");
        Bundle bundle=getIntent().getExtras();
        // Without extras the screen stays in create mode and the delete button keeps its layout
        // visibility.
        if (bundle!=null){
            objectId=bundle.getString("objectId");
            categoryTV.setText(bundle.getString("categoryName"));
            name=bundle.getString("name");
            nameTV.setText(name);
            removeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        //保存
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSave();
            }
        });
    }

    @Override
    @OnClick({R.id.cate_btn, R.id.name_btn, R.id.remove_btn,R.id.right_btn})
    public void onClick(View v) {
        super.onClick(v);
        // right_btn is bound to this method too but has no case here, so it only reaches
        // super.onClick; saving is wired through getRightTV in initListener.
        switch (v.getId()){
            case R.id.cate_btn://分类
                clickCategory();
                break;
            case R.id.name_btn://名称
                clickName();
                break;
            case R.id.remove_btn://删除
                clickRemove();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 删除
     */
    public void clickRemove() {
        // The negative button performs the delete and the positive one cancels, so the labels, not
        // the button roles, carry the meaning.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确定删除该台桌？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //删除
                        AVObject avObject= AVObject.createWithoutData("table",objectId);
                        showLoading();
                        avObject.deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                dismissLoading();
                                // On success the caller gets RESULT_OK; on failure the screen
                                // stays open with a toast and nothing changes locally.
                                if (e==null){
                                    //删除成功
                                    setResult(RESULT_OK);
                                    finish();
                                }else{
                                    Toast.makeText(getContext(),"删除失败",Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create()
                .show();
    }

    /**
     * 保存
     */
    public void clickSave() {
        // Update path: only the name is checked, because the stored record already has its
        // category.
        if (objectId!=null){
            //修改
            if (name==null || name.length()==0){
                Toast.makeText(getContext(),"请输入名称",Toast.LENGTH_SHORT).show();
                return;
            }
            showLoading();
            AVObject table=AVObject.createWithoutData("table",objectId);
            table.put("name",name);
            // The category is written only when one was picked on this screen.
            if (currentEntity!=null){
                table.put("categoryId",currentEntity.getObjectId());
            }
            table.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    dismissLoading();
                    if (e==null){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        Toast.makeText(getContext(),"保存失败",Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else{
            //新增
            if (currentEntity==null){
                Toast.makeText(getContext(),"请选择分类",Toast.LENGTH_SHORT).show();
                return;
            }
            if (name==null || name.length()==0){
                Toast.makeText(getContext(),"请输入名称",Toast.LENGTH_SHORT).show();
                return;
            }
            showLoading();
            AVObject table = new AVObject("table");// 构建对象
            table.put("name",name);// 设置名字
            // Scopes the new table to the logged-in user's shop, the same shopId the category
            // query filters on, so a current user is needed here.
            table.put("shopId", AVUser.getCurrentUser().getString("shopId"));
            table.put("categoryId", currentEntity.getObjectId());
            table.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    dismissLoading();
                    if (e==null){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        Toast.makeText(getContext(),"保存失败",Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * 分类
     */
    public void clickCategory() {
        // Queries the server only while the cache is empty; a query that returns no categories
        // leaves it empty, so every later tap queries again.
        if (categoryEntityList.size()==0){
            showLoading();
            AVQuery<AVObject> query = new AVQuery<>("category");
            // Filters to categories with type 0 that belong to the current user's shop.
            query.whereEqualTo("type", 0);
            query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
            query.findInBackground(new FindCallback<AVObject>() {
                public void done(List<AVObject> acList, AVException e) {
                    dismissLoading();
                    if (e == null) {
                        // Cleared before refilling so a repeated fetch cannot duplicate entries.
                        categoryEntityList.clear();
                        for (AVObject avObject : acList) {
                            Gson gson = new Gson();
                            // Each record is converted through its JSON form into OCategoryEntity
                            // with Gson, so entity field names must match the stored keys to be
                            // filled.
                            OCategoryEntity categoryEntity = gson.fromJson(avObject.toJSONObject().toString(), OCategoryEntity.class);
                            categoryEntityList.add(categoryEntity);
                        }
                        chooseCategory();
                    } else {
                        showError("获取数据错误");
                    }
                }
            });
        }else{
            chooseCategory();
        }
    }

    /**
     * 选择分类
     */
    public void chooseCategory() {
        // Names are collected in list order, keeping dialog positions aligned with
        // categoryEntityList indexes.
        List<String> cateNames =new ArrayList<>();
        for (OCategoryEntity categoryEntity:categoryEntityList){
            cateNames.add(categoryEntity.getName());
        }
        BottomListDialog.Builder builder = new BottomListDialog.Builder(getContext())
                .addMenuListItem(cateNames.toArray(new String[cateNames.size()]),
                        new OnClickPositionListener() {
                            @Override
                            public void onClickPosition(int position) {
                                // Example: with categories A, B and C, tapping the second row sets
                                // currentEntity to B and shows B's name.
                                currentEntity=categoryEntityList.get(position);
                                categoryTV.setText(currentEntity.getName());
                            }
                        });
        builder.show();
    }

    /**
     * 名称
     */
    public void clickName() {
        //输入名称
        HashMap<String,Object> paramsMap=new HashMap<>();
        // Only a title is passed; the entered text is read back in onActivityResult.
        paramsMap.put("title","台桌名称");//输入框
        SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class, paramsMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //获取返回数据
        if (resultCode==RESULT_OK && requestCode==0){
            Bundle bundle=intent.getExtras();
            name=bundle.getString("content");
            nameTV.setText(name);
        }
    }

}
