package com.tallalix.dhqp.view.activity.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.view.activity.BaseActivity_ViewBinding;

/**
 * Binds the category list views and routes the right button's click to the activity's onClick.
 */
public class TableCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TableCategoryActivity target;

  private View rightBtnView;

  @UiThread
  public TableCategoryActivity_ViewBinding(TableCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableCategoryActivity_ViewBinding(final TableCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataTV = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTV'", TextView.class);
    // The right button is kept in a field so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TableCategoryActivity target = this.target;
    // A second unbind throws. target is nulled first, so views are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataTV = null;

    // Detaching the listener keeps a pending debounced click from reaching the cleared activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
