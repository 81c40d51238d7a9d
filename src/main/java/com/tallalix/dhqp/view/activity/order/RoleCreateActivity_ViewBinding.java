/*
 * Binds RoleCreateActivity's views to its fields and routes taps on three buttons to its onClick
 * method. The constructor looks each view up by id in the given root and stores it into the
 * activity's package-visible fields. The three clickable views are also kept here so unbind can
 * detach their listeners. unbind clears every field and listener and then lets the base binding
 * release its own. Both constructors are marked @UiThread, so binding must run on the main thread.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class RoleCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RoleCreateActivity target;

  private View view2131296541;

  private View view2131296476;

  private View view2131296661;

  @UiThread
  public RoleCreateActivity_ViewBinding(RoleCreateActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleCreateActivity_ViewBinding(final RoleCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    target.usernameTV = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
    // The button is fetched once as a plain View so the same reference becomes the typed field,
    // gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.remove_btn, "field 'removeBtn' and method 'onClick'");
    target.removeBtn = Utils.castView(view, R.id.remove_btn, "field 'removeBtn'", Button.class);
    view2131296541 = view;
    // ButterKnife's debouncing listener drops taps that follow one another too quickly before
    // calling doClick, which forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.right1 = Utils.findRequiredViewAsType(source, R.id.right_arrow_1, "field 'right1'", ImageView.class);
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right_arrow_2, "field 'right2'", ImageView.class);
    // name_btn and username_btn have no field on the activity; the reference is kept only so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.name_btn, "method 'onClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_btn, "method 'onClick'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoleCreateActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.usernameTV = null;
    target.removeBtn = null;
    target.right1 = null;
    target.right2 = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;

    super.unbind();
  }
}
