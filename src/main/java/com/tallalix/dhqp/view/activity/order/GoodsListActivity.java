/*
 * Shows the shop's goods grouped by category in an expandable list and is the entry point for
 * editing them. entities and lists run in parallel: lists.get(i) holds the goods of
 * entities.get(i). Each group's goods are fetched the first time group i is expanded, and
 * requestCategory resets every group to an empty list. The initial load, pull-to-refresh and a
 * RESULT_OK return with request code 0 all run requestCategory. Tapping a goods row fetches its
 * category for the name and opens GoodsCreateActivity with the row's fields. The right button menu
 * leads to category management or to a blank GoodsCreateActivity.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.entity.OrderGoods;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.tallalix.dhqp.view.adapter.GoodsListAdapter;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseActivity {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.expend_list)
    ExpandableListView listView;
    GoodsListAdapter adapter;
    /**
     * Group data, in query order; an index here must always match the same index in lists.
     */
    List<OCategoryEntity> entities;
    /**
     * Per-group goods; an empty inner list means the group was not loaded yet or its category has
     * no goods.
     */
    List<List<OrderGoods>> lists;


    @Override
    protected int getLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initView() {
        setTitle("商品设置");
        showRightBtn();
        entities=new ArrayList<>();
        lists=new ArrayList<>();
        // Both lists are changed in place and never reassigned, then notifyDataSetChanged redraws
        // the list.
        adapter=new GoodsListAdapter(getContext(),entities,lists);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestCategory();
    }

    public void requestCategory(){
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        query.whereEqualTo("type",1);
        query.whereEqualTo("shopId",AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                // Runs on every completion, including the initial load and errors, so the refresh
                // indicator always stops.
                refreshLayout.finishRefresh();
                if(e==null){
                    // Groups are collapsed using the old count before clearing, so no group stays
                    // expanded over data that now belongs to a different category.
                    for(int i=0;i<entities.size();i++){
                        listView.collapseGroup(i);
                    }
                    entities.clear();
                    lists.clear();
                    for (AVObject item: list){
                        Gson gson = new Gson();
                        OCategoryEntity entity = gson.fromJson(item.toJSONObject().toString(),OCategoryEntity.class);
                        entities.add(entity);
                        // An empty placeholder per category keeps lists the same length as
                        // entities, which getChild-style lookups by group index rely on.
                        lists.add(new ArrayList<OrderGoods>());
                    }
                    adapter.notifyDataSetChanged();

                }else {
                    showError("获取数据错误");
                }
            }
        });

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCategory();
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPostion, long l) {
                // Every path returns true, so the list's default expand and collapse never runs
                // and this handler controls expansion itself.
                if(expandableListView.isGroupExpanded(groupPostion)){
                    expandableListView.collapseGroup(groupPostion);
                }else {
                    // Non-empty goods are already loaded and expand at once; an empty list
                    // triggers a query, so a category with no goods is re-queried on every tap.
                    if(lists.get(groupPostion).size()>0){
                        expandableListView.expandGroup(groupPostion);
                        return true;
                    }else {
                        showLoading();
                        OCategoryEntity entity = entities.get(groupPostion);
                        AVQuery<AVObject> query = new AVQuery<>("OrderGoods");
                        query.whereEqualTo("categoryId",entity.getObjectId());
                        query.findInBackground(new FindCallback<AVObject>() {
                            @Override
                            public void done(List<AVObject> list, AVException e) {
                                dismissLoading();
                                if(e==null){
                                    // Cleared before refilling so a repeated fetch never
                                    // duplicates rows.
                                    lists.get(groupPostion).clear();
                                    for (AVObject item: list) {
                                        Gson gson = new Gson();
                                        OrderGoods entity = gson.fromJson(item.toJSONObject().toString(),OrderGoods.class);

                                        lists.get(groupPostion).add(entity);
                                    }
                                    // The group expands only after its data arrives; on error it
                                    // stays collapsed.
                                    expandableListView.expandGroup(groupPostion);
                                }else {
                                    showError("获取数据错误");
                                }
                            }
                        });
                    }

                }
                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPostion, final int childPostion, long l) {

                // The row's goods object is used by the callback below to fill the edit screen.
                OrderGoods entity = lists.get(groupPostion).get(childPostion);
                showLoading();
                AVQuery<AVObject> query = new AVQuery<>("category");
                // The goods row holds only categoryId, so the category is fetched by that id to
                // get its display name.
                query.getInBackground(entity.getCategoryId(), new GetCallback<AVObject>() {
                    @Override
                    public void done(AVObject avObject, AVException e) {
                        dismissLoading();
                        if(avObject!=null){
                            // These keys match those read in GoodsCreateActivity.initView; price
                            // travels as text, e.g. 12.0 becomes "12.0".
                            Map<String,Object> map = new HashMap<>();
                            map.put("name",entity.getName());
                            map.put("categoryName",avObject.get("name"));
                            map.put("unit",entity.getUnit());
                            map.put("price",String.valueOf(entity.getPrice()));
                            map.put("objectId",entity.getObjectId());
                            SkipUtil.getInstance(getActivity()).startNewActivityWithParams(GoodsCreateActivity.class,map);
                        }else {
                            Toast.makeText(getContext(),"获取数据错误",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                return false;
            }
        });
    }

    @OnClick(R.id.right_btn)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.right_btn:
                clickRightIV();
                break;
        }
    }

    public void clickRightIV(){
        final String[] menuList = {"管理商品分类", "添加商品"};
        new BottomListDialog.Builder(getContext()).addMenuListItem(menuList, new OnClickPositionListener() {
            @Override
            public void onClickPosition(int position) {
                // Position 0 is the first menu entry and opens category management; any other
                // position tries to add goods.
                if(position==0){
                    SkipUtil.getInstance(getActivity()).startNewActivity(GoodsCategoryActivity.class);
                }else {
                    // Adding goods needs at least one category, because GoodsCreateActivity
                    // rejects a save without one.
                    if(entities.size()==0){
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您还未添加商品分类，请前往添加")
                                .setNegativeButton("添加分类", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SkipUtil.getInstance(getActivity()).startNewActivity(GoodsCategoryActivity.class);
                                    }
                                })
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setCancelable(false).create().show();
                    }else {
                        SkipUtil.getInstance(getActivity()).startNewActivity(GoodsCreateActivity.class);
                    }


                }

            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK (-1) reloads; the reload also empties all goods
        // lists, so groups refetch on their next expand.
        if(requestCode==0){
            if(resultCode==-1){
                 requestCategory();
            }
        }
    }
}
