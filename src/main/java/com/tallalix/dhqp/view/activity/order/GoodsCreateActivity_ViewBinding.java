/*
 * Connects GoodsCreateActivity to its layout. The constructor looks up the four text views and the
 * remove button by id, stores them in the activity's fields, and gives six clickable views
 * listeners that forward to target.onClick. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops extra clicks that arrive in quick succession. The clicked
 * views are also kept here, so unbind can detach exactly those listeners. Binding is single-use:
 * after unbind the target is gone, and a second call throws.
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

public class GoodsCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind and used there to detect a repeated call.
   */
  private GoodsCreateActivity target;

  private View removeBtnView;
  private View cateBtnView;
  private View nameBtnView;
  private View rightBtnView;
  private View unitBtnView;
  private View priceBtnView;

  @UiThread
  public GoodsCreateActivity_ViewBinding(GoodsCreateActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCreateActivity_ViewBinding(final GoodsCreateActivity target, View source) {
    // The base binding wires the BaseActivity views first; the views below are looked up
    // afterwards.
    super(target, source);

    this.target = target;

    View view;
    target.categoryTV = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'categoryTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.unitTV = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTV'", TextView.class);
    // remove_btn is both a field and a click source, so it is found once and then cast, and the
    // cast fails if the layout view is not a Button.
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
    removeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining buttons only get listeners; the activity has no fields for them.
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
    // right_btn clicks reach onClick too, but saving is started through getRightTV in
    // initListener.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_btn, "method 'onClick'");
    unitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_btn, "method 'onClick'");
    priceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCreateActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTV = null;
    target.nameTV = null;
    target.unitTV = null;
    target.priceTV = null;
    target.removeBtn = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    cateBtnView.setOnClickListener(null);
    cateBtnView = null;
    nameBtnView.setOnClickListener(null);
    nameBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    unitBtnView.setOnClickListener(null);
    unitBtnView = null;
    priceBtnView.setOnClickListener(null);
    priceBtnView = null;

    // The base binding is released last, mirroring the constructor order.
    super.unbind();
  }
}
