/*
 * Lets a shop create a new OrderGoods record in the cloud store, or edit or delete an existing
 * one. initView picks the mode. When the launching intent carries extras, their objectId, category
 * name, name, unit and price fill the fields and the remove button is shown. A non-null objectId
 * then makes clickSave update the row instead of inserting one. Name, unit and price come back
 * from InputResultActivity through onActivityResult. The category comes from a bottom list, filled
 * by a category query that is cached in categoryEntityList after the first non-empty fetch. Save
 * and delete run in the background and, on success, return RESULT_OK and close, so the caller can
 * reload.
 */
package com.tallalix.dhqp.view.activity.order;

import android.app.Activity;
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
import java.util.Map;

public class GoodsCreateActivity extends BaseActivity {


    @BindView(R.id.category_tv)
    TextView categoryTV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.unit_tv)
    TextView unitTV;
    @BindView(R.id.price_tv)
    TextView priceTV;
    @BindView(R.id.remove_btn)
    Button removeBtn;
    /**
     * Categories offered by chooseCategory; also acts as a cache, since clickCategory queries only
     * while it is empty.
     */
    List<OCategoryEntity> categoryEntityList;
    /**
     * Category picked in this session; stays null in edit mode until the user picks one, even
     * though the category name is already shown.
     */
    private OCategoryEntity currentEntity;
    /**
     * Raw field values; price is kept as text and only parsed to a double at save time.
     */
    private String name,unit,price;
    /**
     * Non-null only when editing; this single field switches clickSave between update and insert
     * and gives clickRemove its target row.
     */
    private String objectId;
    @Override
    protected int getLayout() {
        return R.layout.activity_goods_create;
    }

    @Override
    protected void initView() {
        setTitle("商品");
        categoryEntityList=new ArrayList<>();
        showRightTitle("保存");
        // Without extras the screen stays in create mode and objectId remains null.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            objectId=bundle.getString("objectId");
            // Only the name text is shown here; currentEntity is not set, so an edit keeps the
            // stored categoryId unless a new category is chosen.
            categoryTV.setText(bundle.getString("categoryName"));
            name=bundle.getString("name");nameTV.setText(name);
            unit=bundle.getString("unit");unitTV.setText(unit);
            price=bundle.getString("price");priceTV.setText(price);
            removeBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // The right title view is where saving starts; clickSave validates the fields before any
        // network call.
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });

    }

    /**
     * right_btn is bound here but has no case in the switch, so its clicks only reach
     * super.onClick.
     */
    @OnClick({R.id.cate_btn,R.id.name_btn,R.id.remove_btn,R.id.right_btn,R.id.unit_btn,R.id.price_btn})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()){
            case R.id.cate_btn:
                clickCategory();
                break;
            case R.id.name_btn:
                clickName();
                break;
            case R.id.unit_btn:
                clickUnit();
                break;
            case R.id.price_btn:
                clicPrice();
                break;
            case R.id.remove_btn:
                clickRemove();
                break;
        }
    }

    /**
     * The negative button performs the delete and the positive one only dismisses the dialog;
     * createWithoutData addresses the existing row by id without fetching it first.
     */
    public void clickRemove(){
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("确定删除该商品？")
                .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AVObject result = AVObject.createWithoutData("OrderGoods",objectId);
                        showLoading();
                        result.deleteInBackground(new DeleteCallback() {
                            @Override
                            public void done(AVException e) {
                                dismissLoading();
                                if(e==null){
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }else {
                                    Toast.makeText(getContext(),"删除失败",Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
       .create().show();
    }
    public void clickSave(){
        // Edit branch: category is optional, but name, unit and price must be non-empty.
        if(objectId!=null){
            if(name==null||name.length()==0){
                Toast.makeText(getContext(),"请输入名称",Toast.LENGTH_SHORT).show();
                return;
            }

            if(unit==null||unit.length()==0){
                Toast.makeText(getContext(),"请输入单位",Toast.LENGTH_SHORT).show();
                return;
            }

            if(price==null||price.length()==0){
                Toast.makeText(getContext(),"请输入价格",Toast.LENGTH_SHORT).show();
                return;
            }

            showLoading();
            // Only the fields put below are sent, so shopId, and categoryId when no new category
            // was picked, keep their stored values.
            AVObject result = AVObject.createWithoutData("OrderGoods",objectId);
            result.put("name",name);
            result.put("unit",unit);
            // The price text came from onActivityResult or from the caller's
            // String.valueOf(double), so it is normally parseable.
            result.put("price",Double.parseDouble(price));
            if(currentEntity!=null){
                result.put("categoryId",currentEntity.getObjectId());
            }

            result.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    dismissLoading();
                    if(e==null){
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else {
                        Toast.makeText(getContext(),"保存失败",Toast.LENGTH_LONG).show();
                    }
                }
            });

            return;
        }
        // Create branch: a category is required before anything else is checked, because the new
        // row must carry a categoryId.
        if(currentEntity==null){
            Toast.makeText(getContext(),"请选择分类",Toast.LENGTH_SHORT).show();
            return;
        }

        if(name==null||name.length()==0){
            Toast.makeText(getContext(),"请输入名称",Toast.LENGTH_SHORT).show();
            return;
        }

        if(unit==null||unit.length()==0){
            Toast.makeText(getContext(),"请输入单位",Toast.LENGTH_SHORT).show();
            return;
        }

        if(price==null||price.length()==0){
            Toast.makeText(getContext(),"请输入价格",Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading();

        AVObject result = new AVObject("OrderGoods");
        result.put("name",name);
        result.put("unit",unit);
        result.put("price",Double.parseDouble(price));
        // shopId comes from the logged-in user, the same value the category queries filter on, so
        // the new goods land under this shop's categories.
        result.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        result.put("categoryId",currentEntity.getObjectId());
        result.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if(e==null){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    Toast.makeText(getContext(),"保存失败",Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    public void clickCategory(){
        // The query runs only while the cache is empty; a query that returns no rows leaves it
        // empty, so the next tap queries again.
        if(categoryEntityList.size()==0){
            showLoading();
            AVQuery<AVObject> query = new AVQuery<>("category");
            // Uses the same type and shopId filter as GoodsListActivity.requestCategory, so the
            // choices match that screen's groups.
            query.whereEqualTo("type",1);
            query.whereEqualTo("shopId",AVUser.getCurrentUser().getString("shopId"));
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    dismissLoading();
                    if(e==null){
                        // Cleared before refilling so repeated fetches never duplicate entries.
                        categoryEntityList.clear();
                        for(AVObject item:list){
                            Gson gson = new Gson();
                            // Each cloud object is turned into an OCategoryEntity by serialising
                            // it to JSON and letting Gson map the matching fields.
                            OCategoryEntity entity = gson.fromJson(item.toJSONObject().toString(),OCategoryEntity.class);
                            categoryEntityList.add(entity);
                        }
                        chooseCategory();
                    }else {
                        showError("获取数据错误");
                    }
                }
            });
        }else {
            chooseCategory();
        }
    }

    public void chooseCategory(){
        List<String> nameList = new ArrayList<>();
        for (OCategoryEntity item:categoryEntityList){
            nameList.add(item.getName());
        }

        // nameList is built in categoryEntityList order, so a tapped position indexes straight
        // back into categoryEntityList.
        new BottomListDialog.Builder(getContext()).addMenuListItem(nameList.toArray(new String[nameList.size()]), new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                currentEntity=categoryEntityList.get(position);
                categoryTV.setText(currentEntity.getName());
            }
        }).show();
    }


    /**
     * onActivityResult treats request code 0 as the name result; unit and price use the explicit
     * codes 1 and 2.
     */
    public void clickName(){
        Map<String,Object> map = new HashMap<>();
        map.put("title","商品名称");
        SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class,map);
    }

    public void clickUnit(){
        Map<String,Object> map = new HashMap<>();
        map.put("title","商品单位");
        SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class,map,1);
    }

    public void clicPrice(){
        Map<String,Object> map = new HashMap<>();
        map.put("title","商品价格");
        SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(InputResultActivity.class,map,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled editor leaves the current values untouched.
        if(resultCode==-1){
           Bundle bundle = data.getExtras();
           if(requestCode==0){
               name=bundle.getString("content");
               nameTV.setText(name);
           }else if(requestCode==1){
               unit=bundle.getString("content");
               unitTV.setText(unit);
           }else {
               // Parsing and re-printing normalises the text, e.g. "12" becomes "12.0" and "3.50"
               // becomes "3.5", and that text is later parsed again in clickSave.
               price=String.valueOf(Double.parseDouble(bundle.getString("content")));
               priceTV.setText(price);
           }
        }
    }
}
