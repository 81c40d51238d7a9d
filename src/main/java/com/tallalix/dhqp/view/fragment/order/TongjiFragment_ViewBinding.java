/*
 * Looks up the refresh layout and the two figure texts when constructed and assigns them to
 * TongjiFragment's fields, failing at once if any id is missing or has another view type. unbind
 * clears all three fields and drops the target.
 */
package com.tallalix.dhqp.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and today's figures of fragment_tongji to TongjiFragment.
 */
public class TongjiFragment_ViewBinding implements Unbinder {
  private TongjiFragment target;

  @UiThread
  public TongjiFragment_ViewBinding(TongjiFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongjiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.refreshLayout = null;
    target.moneyTV = null;
    target.numTV = null;
  }
}
