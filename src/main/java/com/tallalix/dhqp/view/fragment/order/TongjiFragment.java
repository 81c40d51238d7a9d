/*
 * Loads today's orders of the signed-in user's shop from the AVOSCloud backend, sums their totals
 * into the money text and shows how many there are. The same load runs on first data init, on
 * pull-to-refresh and each time the tab is shown again, and the callback stops the refresh
 * indicator.
 */
package com.tallalix.dhqp.view.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OrderEntity;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.fragment.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 统计 tab: today's takings of the shop, the sum of today's orders and their count.
 */
public class TongjiFragment extends BaseFragment {

    /**
     * Filled by TongjiFragment_ViewBinding, so these views are only usable between binding and
     * unbind.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.num_tv)
    TextView numTV;

    @Override
    protected void onMyOnclick(View view) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tongji;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        requestData();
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

    /**
     * Hide and show of the tabs does not call onResume, so the figures are reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestData();
        }
    }

    /**
     * Today's orders of the shop, from 00:00:00 to 23:59:59.
     */
    public void requestData() {
        // The day boundary comes from the device clock and default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AVQuery<AVObject> query = new AVQuery<>("order");
        // Needs a signed-in user; the shopId stored on that user selects whose orders count.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        try {
            // Both bounds are inclusive, covering the day from midnight to its last second.
            query.whereGreaterThanOrEqualTo("createdAt", format.parse(today + " 00:00:00"));
            query.whereLessThanOrEqualTo("createdAt", format.parse(today + " 23:59:59"));
        } catch (ParseException e) {
            // Both strings follow the parsing pattern, so parsing is not expected to fail; if it
            // does, no query is made.
            return;
        }
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // Called before checking the error, so the spinner stops on success and failure
                // alike.
                refreshLayout.finishRefresh();
                if (e == null) {
                    double totalMoney = 0;
                    for (AVObject avObject : list) {
                        // Each order is turned into JSON and mapped onto OrderEntity only to read
                        // its total; orders of 12.5 and 30 give 42.5.
                        totalMoney += new Gson().fromJson(avObject.toJSONObject().toString(), OrderEntity.class).getTotalMoney();
                    }
                    moneyTV.setText("¥" + SystemUtil.toCent(totalMoney));
                    numTV.setText("订单数：" + list.size());
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }
}
