/*
 * Binds ChangePasswordActivity's three password inputs by id and clears them in unbind. There are
 * no click bindings, because the save action is wired in the activity's initListener.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not an EditText.
    target.oldET = Utils.findRequiredViewAsType(source, R.id.old_et, "field 'oldET'", EditText.class);
    target.newET = Utils.findRequiredViewAsType(source, R.id.new_et, "field 'newET'", EditText.class);
    target.againET = Utils.findRequiredViewAsType(source, R.id.again_et, "field 'againET'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, since no listeners were set here.
    target.oldET = null;
    target.newET = null;
    target.againET = null;

    super.unbind();
  }
}
