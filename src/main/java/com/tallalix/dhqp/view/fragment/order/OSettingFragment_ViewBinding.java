/*
 * Connects the settings fragment's five buttons to its click handler and later undoes that wiring.
 * The constructor finds each button in the inflated view and keeps it in a field. It gives each
 * button a debouncing listener that forwards the clicked view to onMyOnclick. unbind uses those
 * fields to remove the listeners and drop every reference, and it may run only once per binding.
 */
package com.tallalix.dhqp.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;

public class OSettingFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, so a null target means the binding has already been released.
   */
  private OSettingFragment target;

  private View btnTable;
  private View btnGoods;
  private View btnRemark;
  private View btnStaff;
  private View btnPay;

  @UiThread
  public OSettingFragment_ViewBinding(final OSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so all five buttons must exist in the
    // fragment's layout.
    view = Utils.findRequiredView(source, R.id.btn_table, "method 'onMyOnclick'");
    btnTable = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // processed, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goods, "method 'onMyOnclick'");
    btnGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remark, "method 'onMyOnclick'");
    btnRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_staff, "method 'onMyOnclick'");
    btnStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onMyOnclick'");
    btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnTable.setOnClickListener(null);
    btnTable = null;
    btnGoods.setOnClickListener(null);
    btnGoods = null;
    btnRemark.setOnClickListener(null);
    btnRemark = null;
    btnStaff.setOnClickListener(null);
    btnStaff = null;
    btnPay.setOnClickListener(null);
    btnPay = null;
  }
}
