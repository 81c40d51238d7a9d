/*
 * Finds start_tv and end_tv under the root and hands them to TimeScreenActivity. Clicks on
 * start_layout and end_layout both go to the same onClick, which must tell them apart by view id.
 * Both row views are kept so that unbind can detach their listeners before the base bindings are
 * released.
 */
package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

/**
 * Binds the two date texts to TimeScreenActivity and sends clicks on their rows to onClick.
 */
public class TimeScreenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeScreenActivity target;

  private View startLayoutView;
  private View endLayoutView;

  @UiThread
  public TimeScreenActivity_ViewBinding(TimeScreenActivity target) {
    // The decor view serves as root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeScreenActivity_ViewBinding(final TimeScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.startTV = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTV'", TextView.class);
    // The local view is reused for each row; each row is stored in its own field before its
    // listener is set.
    view = Utils.findRequiredView(source, R.id.start_layout, "method 'onClick'");
    startLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_layout, "method 'onClick'");
    endLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeScreenActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTV = null;
    target.endTV = null;

    // Listeners are removed so that the row views no longer call into the activity after unbind.
    startLayoutView.setOnClickListener(null);
    startLayoutView = null;
    endLayoutView.setOnClickListener(null);
    endLayoutView = null;

    super.unbind();
  }
}
