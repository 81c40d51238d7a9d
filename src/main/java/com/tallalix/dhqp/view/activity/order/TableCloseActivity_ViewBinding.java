/*
 * Binds the settle screen's four labels (time, name, total and payment type) to fields. Debounced
 * taps on the payment row and the confirm button both go to the activity's single onClick, which
 * tells them apart by view id. unbind clears the labels, detaches both listeners and then hands
 * over to the base binding. A repeat call throws because the target is already null.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class TableCloseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private TableCloseActivity target;

  private View payLayoutView;
  private View confirmButtonView;

  @UiThread
  public TableCloseActivity_ViewBinding(TableCloseActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableCloseActivity_ViewBinding(final TableCloseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTV'", TextView.class);
    target.payTypeTV = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTV'", TextView.class);
    // Both clickable views share one onClick, and the view passed in carries the id that picks the
    // action.
    view = Utils.findRequiredView(source, R.id.pay_layout, "method 'onClick'");
    // Kept for unbind, as confirmButtonView is below.
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TableCloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTV = null;
    target.nameTV = null;
    target.moneyTV = null;
    target.payTypeTV = null;

    // Both listeners are removed so neither keeps the captured activity reachable.
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    super.unbind();
  }
}
