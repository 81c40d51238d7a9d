/*
 * Binds TableOrderDetailActivity's list, the time, number and money labels, the scroll container
 * and the refresh layout from a root view, defaulting to the window's decor view, and throws if
 * any required id is missing or has another type. Clicks on the order and close buttons are
 * forwarded to the activity's onClick through debouncing listeners. unbind, allowed once, clears
 * every bound field and listener before releasing the base class.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TableOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private TableOrderDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View orderBtnView;
  private View finishButtonView;

  @UiThread
  public TableOrderDetailActivity_ViewBinding(TableOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableOrderDetailActivity_ViewBinding(final TableOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'nestedScrollView'", NestedScrollView.class);
    // The refresh layout is cast to SmartRefreshLayout, so the layout must declare that type at
    // this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
    orderBtnView = view;
    // Repeated clicks that arrive before the debounce resets are dropped, so a quick double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_button, "method 'onClick'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TableOrderDetailActivity target = this.target;
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.timeTV = null;
    target.numTV = null;
    target.moneyTV = null;
    target.nestedScrollView = null;
    target.refreshLayout = null;

    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;

    super.unbind();
  }
}
