/*
 * Connects InputResultActivity's contentET field to the content_et view under the given root view
 * and clears it again on unbind; the one-argument constructor uses the window's decor view as that
 * root.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class InputResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputResultActivity target;

  @UiThread
  public InputResultActivity_ViewBinding(InputResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputResultActivity_ViewBinding(InputResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, if the layout has no content_et view of type EditText.
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentET'", EditText.class);
  }

  @Override
  public void unbind() {
    InputResultActivity target = this.target;
    // A second unbind throws because target was already nulled; the activity's field is cleared
    // before super.unbind() runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentET = null;

    super.unbind();
  }
}
