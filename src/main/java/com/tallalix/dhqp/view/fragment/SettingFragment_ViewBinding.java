/*
 * Connects SettingFragment's layout to the fragment. The constructor looks up three views for its
 * fields and eight clickable views, then gives each clickable view a DebouncingOnClickListener
 * that forwards the click to onMyOnclick. Each clickable view is kept in a field of its own so
 * that unbind can remove its listener. BaseFragment keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind in onDestroy, which clears the fragment's fields and every
 * listener.
 */
package com.tallalix.dhqp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingFragment target;

  /**
   * Holds the login_btn view; each of the following view fields likewise holds one of the clicked
   * views set in the constructor.
   */
  private View view2131296452;

  private View view2131296660;

  private View view2131296583;

  private View view2131296401;

  private View view2131296319;

  private View view2131296341;

  private View view2131296377;

  private View view2131296517;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field and is used in the error ButterKnife raises when a
    // required view is missing from source.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
    // login_btn is both a field and a click target, so it is looked up once, cast into the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onMyOnclick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131296452 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
    target.cacheTV = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTV'", TextView.class);
    // The row layouts are click targets only, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.user_layout, "method 'onMyOnclick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_layout, "method 'onMyOnclick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_layout, "method 'onMyOnclick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_layout, "method 'onMyOnclick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_layout, "method 'onMyOnclick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delegate_layuout, "method 'onMyOnclick'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_layout, "method 'onMyOnclick'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMyOnclick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind call throws instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer references the views after unbind.
    target.nameTV = null;
    target.loginBtn = null;
    target.cacheTV = null;

    // Removing each listener stops taps on a remaining view from calling into the fragment.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
