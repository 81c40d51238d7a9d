/*
 * Assigns the pie chart and the table list found in the fragment's view to StatisticsGoodsFragment
 * when constructed, and unbind clears both fields and drops the target.
 */
package com.tallalix.dhqp.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds the pie chart and the figures table to StatisticsGoodsFragment.
 */
public class StatisticsGoodsFragment_ViewBinding implements Unbinder {
  private StatisticsGoodsFragment target;

  @UiThread
  public StatisticsGoodsFragment_ViewBinding(StatisticsGoodsFragment target, View source) {
    this.target = target;

    // A missing or mistyped view fails here at once with the quoted field name in the message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mChart'", PieChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.mChart = null;
    target.recyclerView = null;
  }
}
