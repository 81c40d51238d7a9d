/*
 * Binds TableCreateActivity's views and clicks against a root view, by default the window's decor
 * view. The constructor looks up each required id, throwing if one is absent or of the wrong type,
 * stores the category and name labels and the delete button on the activity, and routes clicks
 * from the remove, category, name and right buttons to the activity's onClick through debouncing
 * listeners. unbind reverses this exactly once: it clears those fields and listeners, then lets
 * the base class release its own.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class TableCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TableCreateActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View removeBtnView;
  private View cateBtnView;
  private View nameBtnView;
  private View rightBtnView;

  @UiThread
  public TableCreateActivity_ViewBinding(TableCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableCreateActivity_ViewBinding(final TableCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    // One lookup serves both the removeBtn field and its click listener.
    View view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
    removeBtnView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cate_btn, "method 'onClick'");
    cateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    nameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    TableCreateActivity target = this.target;
    // unbind may run only once; a second call throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTV = null;
    target.nameTV = null;
    target.removeBtn = null;

    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    cateBtnView.setOnClickListener(null);
    cateBtnView = null;
    nameBtnView.setOnClickListener(null);
    nameBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    // Base-class bindings are released last, after this class's own.
    super.unbind();
  }
}
