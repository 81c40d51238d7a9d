/*
 * Connects CreateShopActivity to its layout. The constructor fills nameTV from name_tv and routes
 * clicks on name_btn to the activity's onClick. The view found for name_btn is kept so that unbind
 * can detach its listener before the base bindings are released.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class CreateShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateShopActivity target;

  private View nameBtnView;

  @UiThread
  public CreateShopActivity_ViewBinding(CreateShopActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's layout must already be in place or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    nameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateShopActivity target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;

    nameBtnView.setOnClickListener(null);
    nameBtnView = null;

    super.unbind();
  }
}
