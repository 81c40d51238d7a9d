/*
 * Connects GoodsListActivity to its layout. It finds the refresh layout and the expandable list by
 * id, stores them in the activity's fields, and makes right_btn forward debounced clicks to
 * target.onClick. unbind clears both fields, detaches that listener and then lets the base binding
 * unbind; a second call throws IllegalStateException.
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

public class GoodsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsListActivity target;

  private View rightBtnView;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Resolves ids from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'listView'", ExpandableListView.class);
    // Only right_btn gets a listener here; list and refresh events are wired in the activity's
    // initListener.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
