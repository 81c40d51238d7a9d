/*
 * Shows the shop's table categories in an expandable list and loads each category's tables the
 * first time its group is opened. requestCategory queries the "category" class with type 0 for the
 * current shop and rebuilds the group list. A group click queries the "table" class by categoryId
 * and fills that group's child list. A child click fetches the table's category to get its name,
 * then opens TableCreateActivity with the table's details. The right button offers category
 * management or adding a table, and a result with request code 0 reloads the categories.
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
import com.tallalix.dhqp.model.entity.TableEntity;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.tallalix.dhqp.view.adapter.TableListAdapter;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableActivity extends BaseActivity {
    @BindView(R.id.expend_list)
    ExpandableListView listView;

    /**
     * entities and lists run in parallel: lists.get(i) holds the tables of entities.get(i). The
     * same list objects go to the adapter and are only changed in place, never reassigned.
     */
    List<OCategoryEntity> entities;
    List<List<TableEntity>> lists;

    TableListAdapter adapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        setTitle("台桌设置");

        showRightBtn();

        entities = new ArrayList<>();
        lists = new ArrayList<>();

        adapter = new TableListAdapter(getContext(), entities, lists);

        listView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        requestCategory();

    }

    public void requestCategory() {
        showLoading();

        AVQuery query = new AVQuery("category");
        query.whereEqualTo("type", 0);
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));

        // The raw FindCallback delivers an untyped list, so each element is cast to AVObject
        // below.
        query.findInBackground(new FindCallback() {
            @Override
            public void done(List avObjects, AVException e) {
                dismissLoading();
                refreshLayout.finishRefresh();
                if (e == null) {
                    // Groups are collapsed by their old indices before the data is cleared, so no
                    // group stays expanded over a different category.
                    for (int i = 0; i < entities.size(); i++) {
                        listView.collapseGroup(i);
                    }

                    entities.clear();
                    lists.clear();
                    for (Object object : avObjects) {
                        AVObject avObject = (AVObject) object;
                        Gson gson = new Gson();
                        OCategoryEntity oCategoryEntity = gson.fromJson(avObject.toJSONObject().toString(), OCategoryEntity.class);
                        entities.add(oCategoryEntity);
                        // Every category starts with an empty table list, which the group click
                        // treats as not yet loaded.
                        lists.add(new ArrayList<TableEntity>());
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });


    }


    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestCategory();
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // The handler expands and collapses groups itself and returns true, so the list's
                // default toggling never also runs.
                if (expandableListView.isGroupExpanded(i)) {
                    expandableListView.collapseGroup(i);
                } else {
                    // A group that already has tables expands at once. An empty list, whether
                    // never loaded or a category with no tables, queries again on every click.
                    if (lists.get(i).size() > 0) {
                        expandableListView.expandGroup(i);
                        return true;
                    }
                    showLoading();
                    OCategoryEntity entity = entities.get(i);
                    AVQuery query = new AVQuery("table");
                    query.whereEqualTo("categoryId", entity.getObjectId());

                    query.findInBackground(new FindCallback() {
                        @Override
                        public void done(List avObjects, AVException e) {
                            dismissLoading();
                            // A refresh since the tap has replaced the categories, so group i
                            // may now be another one or gone.
                            if (!entities.contains(entity)) {
                                return;
                            }
                            if (e == null) {
                                // The list is cleared before filling so a repeated load does not
                                // duplicate tables. The group expands only after the results
                                // arrive.
                                lists.get(i).clear();
                                for (Object object : avObjects) {
                                    AVObject avObject = (AVObject) object;
                                    Gson gson = new Gson();
                                    TableEntity tableEntity = gson.fromJson(avObject.toJSONObject().toString(), TableEntity.class);
                                    lists.get(i).add(tableEntity);
                                }

                                expandableListView.expandGroup(i);
                            } else {
                                showError("获取数据错误");
                            }
                        }
                    });

                }

                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int group, int child, long l) {
                // The table's category is fetched by categoryId because only the category's name
                // is needed for the edit screen.
                TableEntity entity = lists.get(group).get(child);

                showLoading();
                AVQuery query = new AVQuery("category");
                query.getInBackground(entity.getCategoryId(), new GetCallback() {
                    @Override
                    public void done(AVObject avObject, AVException e) {
                        dismissLoading();
                        if (avObject != null) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("name", entity.getName());
                            // The category name is passed as the raw value returned by
                            // get("name"); the objectId tells TableCreateActivity which table to
                            // edit.
                            map.put("categoryName", avObject.get("name"));
                            map.put("objectId", entity.getObjectId());

                            SkipUtil.getInstance(getActivity()).startNewActivityWithParams(TableCreateActivity.class, map);
                        } else {
                            Toast.makeText(getContext(), "获取数据错误", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // Returning false leaves the child click unconsumed.
                return false;
            }
        });


    }

    @OnClick(R.id.right_btn)
    @Override
    public void onClick(android.view.View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                clickRightIV();
                break;
            default:
                break;
        }

    }

    public void clickRightIV() {
        // Item 0 opens category management. Item 1 adds a table only when at least one category is
        // loaded. Otherwise a dialog that cannot be dismissed by tapping outside or pressing back
        // offers to open category management or to close.
        String menuItems[] = {"管理台桌分类", "添加台桌"};
        new BottomListDialog.Builder(getContext()).addMenuListItem(menuItems, new OnClickPositionListener() {
            @Override
            public void onClickPosition(int i) {
                if (i == 0) {
                    SkipUtil.getInstance(getActivity()).startNewActivity(TableCategoryActivity.class);
                } else {
                    if (entities.size() ==0){
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您还未添加台桌分类，请前往添加")
                                .setNegativeButton("添加分类", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        SkipUtil.getInstance(getActivity()).startNewActivity(TableCategoryActivity.class);
                                    }

                        })
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }

                                }).setCancelable(false)
                                .create().show();
                    }else{
                        SkipUtil.getInstance(getActivity()).startNewActivity(TableCreateActivity.class);
                    }
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 0 with RESULT_OK reloads the categories, which also collapses every group
        // and discards any tables already loaded.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                requestCategory();
            }
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_table;
    }
}
