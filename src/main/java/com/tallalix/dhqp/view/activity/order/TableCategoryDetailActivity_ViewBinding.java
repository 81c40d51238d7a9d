/*
 * Binds the detail screen's text field and routes debounced taps on the remove button to its
 * onClick. unbind clears the field, detaches the listener and then runs the base cleanup, throwing
 * if the bindings were already cleared.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class TableCategoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private TableCategoryDetailActivity target;

  private View removeBtnView;

  @UiThread
  public TableCategoryDetailActivity_ViewBinding(TableCategoryDetailActivity target) {
    // The decor view is searched, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableCategoryDetailActivity_ViewBinding(final TableCategoryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remove_btn, "method 'onClick'");
    // Kept so unbind detaches the listener from this same view.
    removeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TableCategoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;

    // Removing the listener drops its captured reference to the activity.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;

    super.unbind();
  }
}
