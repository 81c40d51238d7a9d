/*
 * Looks up goods_layout and total_tv under the given root and wires confirm_button. The button
 * view is kept so that unbind can detach its listener. unbind clears the activity's fields before
 * releasing the base bindings.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

/**
 * Binds the goods list and the total to OrderGoodsActivity and sends confirm_button clicks to
 * onClick.
 */
public class OrderGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderGoodsActivity target;

  private View confirmButtonView;

  @UiThread
  public OrderGoodsActivity_ViewBinding(OrderGoodsActivity target) {
    // The decor view serves as root, so the activity's layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGoodsActivity_ViewBinding(final OrderGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.totalTV = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click reaches OrderGoodsActivity.onClick, which gathers the chosen goods.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsLayout = null;
    target.totalTV = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    super.unbind();
  }
}
