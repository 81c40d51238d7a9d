/*
 * Binds StatisticsHistoryActivity's six annotated view fields by looking each id up in a root
 * view, with no click handlers. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls every field, clears the reference to the activity and then calls the base
 * unbind. A second call to unbind throws because the target is already null. Both constructors are
 * marked @UiThread, so binding must happen on the main thread.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StatisticsHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StatisticsHistoryActivity target;

  @UiThread
  public StatisticsHistoryActivity_ViewBinding(StatisticsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsHistoryActivity_ViewBinding(StatisticsHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType both locates the view and casts it, so the ids must exist in the
    // layout and have these types.
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.startTV = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTV'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTV = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.startTV = null;
    target.endTV = null;

    super.unbind();
  }
}
