/*
 * Shows a list of named money totals as a pie chart above a list backed by StatTableAdapter. The
 * caller passes the entries and their total through setEntities, which may arrive before or after
 * the view exists. If it arrives before, the data is only stored and initView draws it. If it
 * arrives after, the shared list is refilled in place, the adapter is notified and the chart is
 * rebuilt. setData turns each entry into a slice worth its money divided by the total and colours
 * the slices from a fixed palette of ten.
 */
package com.tallalix.dhqp.view.fragment.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.StatisticsEntity;
import com.tallalix.dhqp.view.adapter.StatTableAdapter;
import com.tallalix.dhqp.view.fragment.BaseFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

public class StatisticsGoodsFragment extends BaseFragment {


    @BindView(R.id.pie_chart)
    PieChart mChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    List<StatisticsEntity> entities;
    StatTableAdapter adapter;
    /**
     * This is stored even while no view exists, so initView can tell whether data arrived early.
     */
    private double totalMoney;

    @Override
    protected void onMyOnclick(View view) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_statistics_goods;
    }

    @Override
    protected void initView(View view) {
        // A list stored by an early setEntities call is kept rather than replaced, so its data
        // reaches the new adapter.
        if (entities == null) {
            entities = new ArrayList<>();
        }
        initChart();
        adapter = new StatTableAdapter(entities);
        // Drawing is skipped when no positive total has arrived, and the chart then shows its
        // no-data text.
        if (totalMoney > 0){
            adapter.setTotalMoney(totalMoney);
            setData();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void initChart() {
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(5, 10, 5, 5);
        mChart.setDrawHoleEnabled(true);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(45f);
        mChart.setTransparentCircleRadius(48f);
        mChart.setNoDataText("暂无统计");
        mChart.setUsePercentValues(true);
        mChart.setRotationAngle(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void setEntities(List<StatisticsEntity> entities,double totalMoney) {
        this.totalMoney = totalMoney;
        if (adapter != null){
            // The adapter holds this same list, so it is emptied and refilled rather than
            // reassigned.
            this.entities.clear();
            this.entities.addAll(entities);
            adapter.setTotalMoney(totalMoney);
            adapter.notifyDataSetChanged();
            setData();
        }else {
            // Copying means later changes to the caller's list do not reach this fragment.
            this.entities = new ArrayList<>();
            this.entities.addAll(entities);
        }
    }

    private void setData() {
        // An empty list, or a zero total that no slice can be a share of, clears any earlier
        // chart instead of leaving old slices on screen.
        if (entities.size() == 0 || totalMoney == 0){
            if (mChart.getData() != null){
                mChart.clearValues();
            }
            return;
        }
        List<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        float total = (float) totalMoney;
        // A detached fragment has no activity to read colours from, so nothing is drawn.
        if (getActivity() == null) {
            return;
        }
        List<Integer> list = new ArrayList<>();
        list.add(getActivity().getResources().getColor(R.color.colorBluePrimary));
        list.add(getActivity().getResources().getColor(R.color.colorRedPrimary));
        list.add(getActivity().getResources().getColor(R.color.colorGreenPrimary));
        list.add(getActivity().getResources().getColor(R.color.colorPurplePrimary));
        list.add(getActivity().getResources().getColor(R.color.colorTealPrimary));
        list.add(getActivity().getResources().getColor(R.color.colorPinkPrimary));
        list.add(getActivity().getResources().getColor(R.color.colorDeepPurplePrimary));
        list.add(getActivity().getResources().getColor(R.color.colorOrangePrimary));
        list.add(getActivity().getResources().getColor(R.color.colorIndigoPrimary));
        list.add(getActivity().getResources().getColor(R.color.colorCyanPrimary));

        int value = 0;
        for (StatisticsEntity entity : entities) {
            pieEntries.add(new PieEntry(((float) entity.getMoney()) / total, entity.getName()));
            // Colours repeat every ten slices: the eleventh entry has value 10, and 10 % 10 = 0
            // gives it the first colour, blue.
            colorList.add(list.get(value % list.size()));
            value++;
        }
        PieDataSet dataSet = new PieDataSet(pieEntries,"");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorList);
        PieData pieData = new PieData(dataSet);
        // PercentFormatter labels each slice with its share as a percentage, to match the chart's
        // percent-value setting.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(getActivity().getResources().getColor(R.color.main_color));
        mChart.setData(pieData);
        // Clears any slice left selected from the previous data.
        mChart.highlightValues(null);
        Description description = new Description();
        description.setText("");
        // An empty description keeps the chart's default description text from being drawn.
        mChart.setDescription(description);
        mChart.invalidate();
    }
}
