/*
 * Shows order totals for the current user's shop over a time range, broken down by table, by goods
 * and by payment type. initView builds three tabs and three fragments in matching order and
 * defaults the range to the whole current day. requestData queries the "order" class for that shop
 * and range, converts each result to an OrderEntity with Gson and stores the list in
 * orderEntityList. The three set*Stat methods then group that list and hand each result to its
 * fragment. Pull-to-refresh, the filter screen's result and initData all go through requestData,
 * which reads startTime, endTime and the fragment fields, so initView must have run first.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.tallalix.dhqp.model.entity.OrderGoods;
import com.tallalix.dhqp.model.entity.StatisticsEntity;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.tallalix.dhqp.view.fragment.order.StatisticsGoodsFragment;
import com.tallalix.dhqp.view.fragment.order.StatisticsPayFragment;
import com.tallalix.dhqp.view.fragment.order.StatisticsTableFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StatisticsHistoryActivity extends BaseActivity {
    @BindView(R.id.money_tv)
    TextView moneyTV;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * These fragments are the instances the pager adapter returns, so results passed to them by
     * the stat methods reach the pages on screen.
     */
    StatisticsTableFragment tableFragment;
    StatisticsGoodsFragment goodsFragment;
    StatisticsPayFragment payFragment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.start_tv)
    TextView startTV;
    @BindView(R.id.end_tv)
    TextView endTV;

    /**
     * Both strings use the "yyyy-MM-dd HH:mm:ss" form that getDateWithDateString parses; they are
     * shown in the labels and sent to the filter screen.
     */
    private String startTime;
    private String endTime;

    /**
     * Replaced with a new list on each successful query and read by all three stat builders; it
     * stays null until the first success.
     */
    List<OrderEntity> orderEntityList;

    @Override
    protected void initView() {
        setTitle("历史统计");

        showRightTitle("筛选");


        // A zero-height indicator hides the standard underline under the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Tab order must match the order of the fragments list, because the listeners map tab
        // positions and pager positions one to one.
        addTabItem("台桌统计");
        addTabItem("商品统计");
        addTabItem("支付统计");

        fragments = new ArrayList<>();
        tableFragment = restored(new StatisticsTableFragment());
        fragments.add(tableFragment);
        goodsFragment = restored(new StatisticsGoodsFragment());
        fragments.add(goodsFragment);
        payFragment = restored(new StatisticsPayFragment());
        fragments.add(payFragment);


        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);


        // The date part comes from the current day, so a day D yields "D 00:00:00" to "D
        // 23:59:59", covering the whole day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startTime = simpleDateFormat.format(new Date()) + " 00:00:00";
        endTime = simpleDateFormat.format(new Date()) + " 23:59:59";

        startTV.setText("开始时间:" + startTime);
        endTV.setText("结束时间:" + endTime);


    }

    /**
     * Inflates tab_item_layout with no parent, writes the title into its text_view and uses it as
     * the tab's custom view.
     */
    protected void addTabItem(String title) {
        TabLayout.Tab tab = tabLayout.newTab();
        View tabView = getActivity().getLayoutInflater().inflate(R.layout.tab_item_layout, null);
        TextView textView = tabView.findViewById(R.id.text_view);
        textView.setText(title);
        tab.setCustomView(tabView);

        tabLayout.addTab(tab);

    }

    @Override
    protected void initData() {
        // requestData does not show the loading indicator itself; the callback dismisses it on
        // success or failure.
        showLoading();

        requestData();
    }

    protected void requestData() {
        // AVUser.getCurrentUser() is dereferenced directly, so a logged-in user is required before
        // this runs.
        AVQuery query = new AVQuery("order");

        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));

        try {
            Date startDate = getDateWithDateString(startTime);
            Date endDate = getDateWithDateString(endTime);

            // Both bounds are inclusive, so an order created exactly at 23:59:59 is still counted.
            query.whereGreaterThanOrEqualTo("createdAt", startDate);
            query.whereLessThanOrEqualTo("createdAt", endDate);

            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> avObjects, AVException e) {
                    dismissLoading();
                    refreshLayout.finishRefresh();
                    if (e == null) {

                        // Sums getTotalMoney over all orders; for orders of 12.5 and 30 the label
                        // reads "¥42.5", using Java's default double-to-string form of the sum
                        // rounded to the cent, so 0.1 and 0.2 read "¥0.3".
                        double totalMoney = 0;
                        orderEntityList = new ArrayList<>();
                        for (AVObject avObject : avObjects) {
                            Gson gson = new Gson();
                            // Each AVObject is turned into JSON text and parsed by Gson, so
                            // OrderEntity's fields must match the stored keys.
                            OrderEntity orderEntity = gson.fromJson(avObject.toJSONObject().toString(), OrderEntity.class);

                            orderEntityList.add(orderEntity);
                            totalMoney += orderEntity.getTotalMoney();
                        }
                        moneyTV.setText("¥" + SystemUtil.toCent(totalMoney));


                        // The stat builders read orderEntityList, so they must run after the loop
                        // above has filled it.
                        setTableStat();

                        setGoodsStat();

                        setPayStat();

                    } else {
                        showError(e.getLocalizedMessage());
                    }
                }
            });

        } catch (ParseException e) {
        }


    }

    /**
     * Groups orders by tableId with a linear search over the entries built so far; the first order
     * seen for a table gives the entry its name. Orders T1 10, T2 5, T1 3 give [T1 13, T2 5] with
     * total 18.
     */
    protected void setTableStat() {
        List<StatisticsEntity> tableStatisticsEntities = new ArrayList<>();
        double tableTotalMoney = 0;

        for (OrderEntity orderEntity : orderEntityList) {
            tableTotalMoney += orderEntity.getTotalMoney();

            boolean isContains = false;
            for (StatisticsEntity statisticsEntity : tableStatisticsEntities) {
                if (statisticsEntity.getTableId().equals(orderEntity.getTableId())) {

                    isContains = true;
                    statisticsEntity.setMoney(statisticsEntity.getMoney() + orderEntity.getTotalMoney());

                    break;
                }
            }
            if (!isContains) {
                StatisticsEntity statisticsEntity = new StatisticsEntity();
                statisticsEntity.setTableId(orderEntity.getTableId());
                statisticsEntity.setName(orderEntity.getTableName());
                statisticsEntity.setMoney(orderEntity.getTotalMoney());

                tableStatisticsEntities.add(statisticsEntity);
            }

        }


        // The total passed along equals the header total, since every order is added once.
        tableFragment.setEntities(tableStatisticsEntities, tableTotalMoney);
    }

    /**
     * Groups order lines by the goods objectId, adding price times count per line. Order A with X
     * 2×3.0 and Y 1×4.0 plus order B with X 1×3.0 give X 9.0 and Y 4.0. The total passed on is the
     * sum of order totals, not of these line amounts.
     */
    protected void setGoodsStat() {
        List<StatisticsEntity> goodsStatisticsEntities = new ArrayList<>();
        double goodsTotalMoney = 0;
        for (OrderEntity orderEntity : orderEntityList) {
            goodsTotalMoney += orderEntity.getTotalMoney();

            // Every order is expected to carry a goods list, since getGoodsList is iterated
            // without a check.
            for (OrderGoods orderGoods : orderEntity.getGoodsList()) {
                boolean isContains = false;
                for (StatisticsEntity statisticsEntity : goodsStatisticsEntities) {
                    if (statisticsEntity.getGoodsId().equals(orderGoods.getObjectId())) {

                        isContains = true;

                        statisticsEntity.setMoney(statisticsEntity.getMoney() + orderGoods.getPrice() * orderGoods.getCount());

                        break;
                    }
                }
                if (!isContains) {
                    StatisticsEntity statisticsEntity = new StatisticsEntity();
                    statisticsEntity.setGoodsId(orderGoods.getObjectId());
                    statisticsEntity.setName(orderGoods.getName());
                    statisticsEntity.setMoney(orderGoods.getCount() * orderGoods.getPrice());

                    goodsStatisticsEntities.add(statisticsEntity);
                }
            }

        }
        goodsFragment.setEntities(goodsStatisticsEntities, goodsTotalMoney);
    }

    /**
     * Groups orders by payTypeId, naming each entry after the first order's payTypeName. Orders
     * with no payTypeId are gathered under the id "1" with the label "未结算".
     */
    protected void setPayStat() {
        List<StatisticsEntity> payStatisticsEntities = new ArrayList<>();
        double payTotalMoney = 0;
        for (OrderEntity orderEntity : orderEntityList) {
            payTotalMoney += orderEntity.getTotalMoney();

            boolean isContains = false;
            for (StatisticsEntity statisticsEntity : payStatisticsEntities) {



                // An order without a pay type matches the entry whose id is "1"; orders that have
                // a pay type are matched by comparing ids in the next branch.
                if (orderEntity.getPayTypeId() == null && statisticsEntity.getPayId().equals("1")) {
                    statisticsEntity.setMoney(statisticsEntity.getMoney() + orderEntity.getTotalMoney());
                    isContains = true;

                } else if (statisticsEntity.getPayId().equals(orderEntity.getPayTypeId())) {

                    isContains = true;
                    statisticsEntity.setMoney(statisticsEntity.getMoney() + orderEntity.getTotalMoney());

                    break;
                }
            }
            if (!isContains) {
                StatisticsEntity statisticsEntity = new StatisticsEntity();
                // A new entry for an order without a pay type gets the id "1" so later orders
                // without one land in the same entry.
                if (orderEntity.getPayTypeId() == null){
                    statisticsEntity.setPayId("1");
                    statisticsEntity.setName("未结算");
                }else{
                    statisticsEntity.setPayId(orderEntity.getPayTypeId());
                    statisticsEntity.setName(orderEntity.getPayTypeName());
                }
                statisticsEntity.setMoney(orderEntity.getTotalMoney());

                payStatisticsEntities.add(statisticsEntity);
            }
        }
        payFragment.setEntities(payStatisticsEntities, payTotalMoney);
    }

    /**
     * The pattern must match the form of startTime and endTime; a string in any other form makes
     * parse throw ParseException.
     */
    protected Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.parse(dateString);
    }


    @Override
    protected void initListener() {
        // A pull-to-refresh queries again with the current range; the refresh spinner is finished
        // in the query callback.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // The right title opens TimeScreenActivity with the current range under the keys
        // "startTime" and "endTime".
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("startTime", startTime);
                map.put("endTime", endTime);

                SkipUtil.getInstance(getActivity()).startNewActivityWithParams(TimeScreenActivity.class, map);
            }
        });

        // Tapping a tab moves the pager to the same position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab strip to the new page and updates which tab looks
                // selected.
                tabLayout.setScrollPosition(position, 0f, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with request code 0 and RESULT_OK must carry extras holding both times in the
        // same string form.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                startTime = bundle.getString("startTime");
                endTime = bundle.getString("endTime");

                startTV.setText("开始时间:" + startTime);
                endTV.setText("结束时间:" + endTime);

                // Unlike pull-to-refresh, this path has no refresh spinner, so the loading
                // indicator is shown here before querying.
                showLoading();
                requestData();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_statistics_history;
    }
}
