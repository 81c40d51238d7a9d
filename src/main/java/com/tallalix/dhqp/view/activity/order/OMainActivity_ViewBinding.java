/*
 * Routes clicks from the four tab buttons rb_recommend, rb_tong, rb_sign and rb_mine to
 * OMainActivity.onClick and detaches them on unbind. Each view is kept in its own field so that
 * unbind can clear its listener. The one-argument constructor binds against the window's decor
 * view.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

public class OMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OMainActivity target;

  private View view2131296528;

  private View view2131296531;

  private View view2131296529;

  private View view2131296527;

  @UiThread
  public OMainActivity_ViewBinding(OMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OMainActivity_ViewBinding(final OMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, naming onClick, if the button is missing from the layout, so all four ids must
    // exist.
    view = Utils.findRequiredView(source, R.id.rb_recommend, "method 'onClick'");
    view2131296528 = view;
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // re-enabled on the main thread, so near-simultaneous taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tong, "method 'onClick'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sign, "method 'onClick'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onClick'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. Otherwise target is nulled first, and then each listener is removed
    // and its view reference dropped before super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;

    super.unbind();
  }
}
