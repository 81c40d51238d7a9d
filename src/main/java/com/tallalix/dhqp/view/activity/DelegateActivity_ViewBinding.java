/*
 * Binder for DelegateActivity that adds its content_tv TextView on top of the navigation-bar views
 * bound by BaseActivity_ViewBinding.
 */
package com.tallalix.dhqp.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tallalix.dhqp.R;

public class DelegateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DelegateActivity target;

  @UiThread
  public DelegateActivity_ViewBinding(DelegateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelegateActivity_ViewBinding(DelegateActivity target, View source) {
    // The base fields are bound first, then contentTV; a missing content_tv view throws.
    super(target, source);

    this.target = target;

    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Its own field is cleared before super.unbind clears the base fields. A repeated call throws
    // here, before the base binder is reached.
    DelegateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTV = null;

    super.unbind();
  }
}
