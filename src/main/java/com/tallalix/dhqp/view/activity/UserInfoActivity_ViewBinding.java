/*
 * Binds UserInfoActivity's two labels by id and sends taps on the name row to the activity's
 * onClick. unbind clears the labels and the listener.
 */
package com.tallalix.dhqp.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  private View nameBtnView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a TextView.
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    // The name row has no field, so its view is kept here only so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    nameBtnView = view;
    // Debounced so that a fast double tap opens the input screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTV = null;
    target.nameTV = null;

    // Removing the listener drops the anonymous class's reference to the target.
    nameBtnView.setOnClickListener(null);
    nameBtnView = null;

    super.unbind();
  }
}
