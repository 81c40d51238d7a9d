/*
 * Draws a list of named money totals as a pie chart over a list from StatTableAdapter, with the
 * chart fixed in place because rotation and tap highlighting are off. setEntities stores the
 * entries and their total. If the view already exists, it refills the list the adapter shares,
 * notifies the adapter and rebuilds the chart; otherwise initView picks up the stored data.
 * setData makes one slice per entry and takes slice colours in order from a ten-colour palette.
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

public class StatisticsPayFragment extends BaseFragment {


    @BindView(R.id.pie_chart)
    PieChart mChart;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    List<StatisticsEntity> entities;
    StatTableAdapter adapter;
    /**
     * This is zero until setEntities runs, and both initView and setData check it before drawing.
     */
    private double totalMoney;

    @Override
    protected void onMyOnclick(View view) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_statistics_pay;
    }

    @Override
    protected void initView(View view) {
        // Keeps any entries that setEntities stored before the view was created.
        if (entities == null) {
            entities = new ArrayList<>();
        }
        initChart();
        adapter = new StatTableAdapter(entities);
        // Only a positive total stored before the view existed is drawn here; otherwise the chart
        // waits for setEntities.
        if (totalMoney > 0){
            adapter.setTotalMoney(totalMoney);
            setData();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void setEntities(List<StatisticsEntity> entities, double totalMoney) {
        this.totalMoney = totalMoney;
        if (adapter != null){
            // The list is refilled in place because the adapter was built with this same list
            // object.
            this.entities.clear();
            this.entities.addAll(entities);
            adapter.setTotalMoney(totalMoney);
            adapter.notifyDataSetChanged();
            setData();
        }else {
            // With no adapter yet, the entries are copied into a new list that initView will hand
            // to the adapter.
            this.entities = new ArrayList<>();
            this.entities.addAll(entities);
        }

    }

    private void initChart() {
        mChart.setUsePercentValues(true);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDrawHoleEnabled(true);
        // The translucent ring round the hole uses the app's main colour, which is also the slice
        // label colour.
        mChart.setTransparentCircleColor(getResources().getColor(R.color.main_color));
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(45f);
        mChart.setTransparentCircleRadius(48f);

        // Centre text drawing is turned on, though this class sets no centre text.
        mChart.setDrawCenterText(true);
        mChart.setNoDataText("暂无统计");
        mChart.setUsePercentValues(true);
        mChart.setRotationAngle(0);
        // With rotation and tap highlighting off, the slices stay where setData puts them and
        // cannot be selected by touch.
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
    }

    /**
     * Slice value is money divided by total, for example 50 of 200 gives 0.25. An empty list, or
     * a zero total, clears earlier data from the chart.
     */
    private void setData() {
        if (entities.size() == 0 || totalMoney == 0){
            if (mChart.getData() != null){
                mChart.clearValues();
            }
            return;
        }
        List<PieEntry> pieEntries = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        float total = (float) totalMoney;
        // Without an attached activity there are no resources for the palette, so the chart keeps
        // whatever it showed before.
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
            // value % list.size() wraps the palette: the tenth entry (value 9) gets the last
            // colour, and the eleventh (value 10) gets the first again.
            colorList.add(list.get(value % list.size()));
            value++;
        }
        PieDataSet dataSet = new PieDataSet(pieEntries,"");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colorList);
        PieData pieData = new PieData(dataSet);
        // PercentFormatter formats the slice labels as percentages.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(getActivity().getResources().getColor(R.color.main_color));
        mChart.setData(pieData);
        // Passing null clears any highlight carried over from the earlier data.
        mChart.highlightValues(null);
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);
        // invalidate makes the chart redraw with the new data and description.
        mChart.invalidate();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }



}
