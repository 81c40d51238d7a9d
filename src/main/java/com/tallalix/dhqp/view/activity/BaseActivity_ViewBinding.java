/*
 * View binder for BaseActivity. The constructor looks up each navigation-bar view by id under the
 * given root and assigns it to the matching package-visible field, and unbind clears those fields
 * again. Subclass binders extend it and call super.unbind after clearing their own fields.
 */
package com.tallalix.dhqp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.backIV = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleTV'", TextView.class);
    target.rightIV = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightIV'", ImageView.class);
    target.leftTV = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTV'", TextView.class);
    target.rightTV = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTV'", TextView.class);
    target.naviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'naviView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.titleTV = null;
    target.rightIV = null;
    target.leftTV = null;
    target.rightTV = null;
    target.naviView = null;
  }
}
