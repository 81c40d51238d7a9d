/*
 * Lists the current shop's table categories, each with its tables, and opens an ordering screen
 * when a table is tapped. Each resume and each pull to refresh calls requestCategory, which loads
 * the shop's type 0 categories into the entities list. It then calls requestData to load the
 * shop's tables and attach each table to the category whose object id matches its categoryId. The
 * adapter reads that same list, so both requests change it in place and then notify the adapter.
 * An open table leads to its order detail with its open time, and a closed one leads to goods
 * ordering.
 */
package com.tallalix.dhqp.view.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.entity.TableEntity;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.order.OrderGoodsActivity;
import com.tallalix.dhqp.view.activity.order.TableOrderDetailActivity;
import com.tallalix.dhqp.view.adapter.OrderHeaderAdapter;
import com.tallalix.dhqp.view.fragment.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderFragment extends BaseFragment {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    OrderHeaderAdapter adapter;
    /**
     * This list is shared by reference with the adapter built in initView. Replacing it instead of
     * clearing and refilling it would leave the adapter showing the old list.
     */
    List<OCategoryEntity> entities;

    @Override
    protected void onMyOnclick(View view) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        entities = new ArrayList<>();
        adapter = new OrderHeaderAdapter(getActivity(), getContext(), entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The spinner stays up until a request callback dismisses it, and onResume starts that
        // request.
        showLoading();
    }

    public void requestCategory(){
        AVQuery<AVObject> query = new AVQuery<>("category");
        query.whereEqualTo("type",0);
        // Both queries filter on the shopId stored on the logged-in user, so a current user must
        // exist before this runs.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null){
                    // Clearing first keeps a refresh from adding the same categories twice.
                    entities.clear();
                    for (AVObject ac : list) {
                        // Each cloud object becomes an entity by being serialised to JSON and
                        // parsed with Gson, so the entity's field names must match the JSON keys.
                        OCategoryEntity payEntity = new Gson().fromJson(ac.toJSONObject().toString(), OCategoryEntity.class);
                        entities.add(payEntity);
                    }

                    // With no categories, requestData is skipped, so the spinner and refresh
                    // indicators are closed and the adapter is notified here.
                    if (entities.size() == 0){
                        adapter.notifyDataSetChanged();
                        dismissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }else {
                        requestData();
                    }
                }else {
                    // On error the error replaces the spinner and the refresh indicators close.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    showError("获取数据错误");
                }
            }
        });
    }

    public void requestData(){
        AVQuery<AVObject> query = new AVQuery<>("table");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // The spinner and both refresh indicators close whether the query succeeded or
                // failed.
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (e == null){
                    for (AVObject avObject : list) {
                        TableEntity entity = new Gson().fromJson(avObject.toJSONObject().toString(), TableEntity.class);
                        // Each table is checked against every category. A table whose categoryId
                        // matches no loaded category is not shown, and each table must carry a
                        // categoryId.
                        for (OCategoryEntity categoryEntity : entities) {
                            if (entity.getCategoryId().equals(categoryEntity.getObjectId())){
                                // The category's own list is appended to and then set back, so
                                // getTableEntityList must return a non-null list.
                                List<TableEntity> tableEntityList = categoryEntity.getTableEntityList();
                                tableEntityList.add(entity);
                                categoryEntity.setTableEntityList(tableEntityList);
                            }
                        }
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
        adapter.setOnClickListener(new OrderHeaderAdapter.MyClickListener() {
            @Override
            public void clickTable(TableEntity tableEntity) {
                // Both screens receive the table id and name as extras, and the third key depends
                // on whether the table is open.
                HashMap<String,Object> map = new HashMap<>();
                map.put("tableId",tableEntity.getObjectId());
                map.put("tableName",tableEntity.getName());
                if (tableEntity.getOpen()){
                    map.put("openTime",tableEntity.getOpenTime());
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(TableOrderDetailActivity.class,map);
                }else {
                    map.put("open",false);
                    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(OrderGoodsActivity.class,map);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Categories and tables are fetched again each time the fragment resumes, not only when it
        // is first shown.
        requestCategory();
    }
}
