/*
 * Binds RegisterActivity's two input fields by id and sends taps on the register button to
 * onViewClicked. unbind clears the fields and the listener.
 */
package com.tallalix.dhqp.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  private View registerBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups throw if the id is missing from the layout or the view is not an EditText.
    target.accountET = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onViewClicked'");
    // The view is kept because there is no field for the button, and unbind still needs it to
    // remove the listener.
    registerBtnView = view;
    // Debounced so that a fast double tap does not start two sign-ups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountET = null;
    target.passwordET = null;

    // Removing the listener drops the anonymous class's reference to the target Activity.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;

    super.unbind();
  }
}
