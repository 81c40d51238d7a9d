/*
 * Binds a TableActivity's refresh layout and expandable list to its fields and routes taps on the
 * right button to the activity's onClick through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener and then letting the base binding release its own views. A
 * second call to unbind throws.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TableActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TableActivity target;

  private View rightBtnView;

  @UiThread
  public TableActivity_ViewBinding(TableActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableActivity_ViewBinding(final TableActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'listView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    // Kept in a field so unbind can detach the listener from this same view.
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
