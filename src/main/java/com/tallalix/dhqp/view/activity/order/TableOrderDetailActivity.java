/*
 * Shows the open orders of one table: the launch extras give the table id, name and open time, and
 * requestData fetches the shop's orders for that table, keeps those not finished and totals their
 * money. Pull-to-refresh and a return with request code 0 reload the list. The order button opens
 * ordering for this table, and the close button passes the current total to the closing screen
 * under request code 1. Any other successful result, such as a completed close, finishes this
 * screen.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OrderEntity;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.tallalix.dhqp.view.adapter.TableOrderAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 台桌订单详情
 */
public class TableOrderDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.time_tv)
    TextView timeTV;
    @BindView(R.id.num_tv)
    TextView numTV;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.content_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private String tableId;//单据号
    private String tableName;//台桌名称
    private String openTime;//开台时间
    /**
     * Sum of unfinished orders from the last successful load; this is the amount sent to the
     * closing screen.
     */
    private double totalMoney;

    private TableOrderAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and the adapter notified,
     * never replaced.
     */
    List<OrderEntity> orderEntityList;

    @Override
    protected int getLayout() {
        return R.layout.activity_table_order_detail;
    }

    @Override
    protected void initView() {
        // Extras are required here; a launch without them fails on the first getString.
        Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        openTime=bundle.getString("openTime");
        // The open time is shown as given, without parsing.
        timeTV.setText("开台时间："+bundle.getString("openTime"));
        numTV.setText("单据号："+tableId);
        setTitle(tableName);

        orderEntityList = new ArrayList<>();
        adapter = new TableOrderAdapter(getContext(), orderEntityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The loading indicator is shown only for the first load; refreshes rely on the refresh
        // layout's own indicator.
        showLoading();
        requestData();
    }

    /**
     * 获取数据
     */
    protected void requestData() {
        AVQuery<AVObject> query = new AVQuery<>("order");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.whereEqualTo("tableId", tableId);
        query.findInBackground(new FindCallback<AVObject>() {
            public void done(List<AVObject> acList, AVException e) {
                // Both indicators are stopped whichever way the query ends, so one callback serves
                // the first load and every refresh.
                dismissLoading();
                refreshLayout.finishRefresh();
                if (e == null) {
                    // The content is made visible only after a successful load.
                    nestedScrollView.setVisibility(View.VISIBLE);
                    orderEntityList.clear();
                    // Reset together with the list so each reload totals from scratch.
                    totalMoney=0;
                    for (AVObject avObject : acList) {
                        Gson gson = new Gson();
                        OrderEntity tableEntity = gson.fromJson(avObject.toJSONObject().toString(), OrderEntity.class);
                        // Finished orders are left out of both the list and the total; example:
                        // unfinished orders of 12.5 and 7.5 plus a finished 30 give a total of
                        // 20.0.
                        if (!tableEntity.getFinish()) {
                            totalMoney=totalMoney+tableEntity.getTotalMoney();
                            orderEntityList.add(tableEntity);
                        }
                    }
                    // The sum is rounded to the cent and concatenated as a double, so whole
                    // amounts show a trailing ".0".
                    moneyTV.setText("¥"+SystemUtil.toCent(totalMoney));
                    adapter.notifyDataSetChanged();
                } else {
                    // On error the previous list and total stay on screen.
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
                requestData();
            }
        });
    }

    @Override
    @OnClick({R.id.order_btn, R.id.finish_button})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_btn://点单
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("tableId", tableId);
                paramsMap.put("tableName", tableName);
                paramsMap.put("open", true);
                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(OrderGoodsActivity.class, paramsMap);
                break;
            case R.id.finish_button://结单
                HashMap<String, Object> paramsMaps = new HashMap<>();
                paramsMaps.put("tableId", tableId);
                paramsMaps.put("tableName", tableName);
                paramsMaps.put("openTime", openTime);
                paramsMaps.put("totalMoney",totalMoney);
                // Request code 1 ties the closing screen's result to the finish branch in
                // onActivityResult.
                SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(TableCloseActivity.class, paramsMaps, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored.
        if (resultCode==RESULT_OK){
            if (requestCode==0){
                requestData();
            }else{
                finish();
            }
        }
    }
}
