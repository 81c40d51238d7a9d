/*
 * Shows the current shop's records of one class and type in a recycler list with an empty-state
 * label, and lets the user add, rename or delete them. initView builds the adapter over the shared
 * entities list, and requestData refills that list after each load. initListener hooks item taps,
 * so the adapter must exist before it runs. The right button opens an input screen for a new name.
 * onActivityResult saves a request-code-0 result as a new record and reloads; any other OK result,
 * such as one from the detail screen, only reloads.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.tallalix.dhqp.view.adapter.OCategoryAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the shop's table categories (type 0 in "category") and opens either an add screen or a
 * detail screen for each one. Subclasses list another type or class by setting className, type
 * and the titles.
 */
public class TableCategoryActivity extends BaseActivity {
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.no_data_tv) TextView noDataTV;

  /**
   * Shared with the adapter: requestData clears and refills this same instance rather than
   * replacing it, so the adapter keeps seeing the current rows.
   */
  List<OCategoryEntity> entities;
  OCategoryAdapter adapter;
  /** The class listed, its category type (null for a class without one) and the titles. */
  String className = "category", title = "台桌分类", addTitle = "添加台桌分类";
  /**
   * Boxed so that null switches off both the type filter in query and the type field on new
   * records.
   */
  Integer type = 0;

  @Override protected void initView() {
    setTitle(title);

    showRightBtn();

    entities = new ArrayList<>();
    adapter = new OCategoryAdapter(getActivity(), entities);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(adapter);
  }

  @Override protected void initData() {
    requestData();
  }

  public void requestData() {
    // The callback dismisses the loading indicator first, on success and on failure alike.
    showLoading();

    AVQuery<AVObject> avQuery = query();
    // Assumes a logged-in user; every record shown is scoped by that user's shopId.
    avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
    avQuery.findInBackground(new FindCallback<AVObject>() {
      @Override public void done(List<AVObject> list, AVException e) {
        dismissLoading();

        if (e == null) {
          // Clearing only after a successful load keeps the old rows on screen when the request
          // fails.
          entities.clear();
          for (AVObject obj : list) {
            // Each record is turned into JSON and parsed back by Gson, so the entity's fields must
            // match the stored keys.
            OCategoryEntity entity = new Gson().fromJson(obj.toJSONObject().toString(), OCategoryEntity.class);
            entities.add(entity);
          }
          // For example, a shop with no categories gets the no-data label over an empty list.
          if (entities.size() == 0) {
            noDataTV.setVisibility(View.VISIBLE);
          } else {
            noDataTV.setVisibility(View.GONE);
          }
          adapter.notifyDataSetChanged();
        } else {
          showError("获取数据错误");
        }
      }
    });
  }

  /** The records of this list's class and type; the shop's filter is added by requestData. */
  protected AVQuery<AVObject> query() {
    AVQuery<AVObject> avQuery = new AVQuery<>(className);
    if (type != null) avQuery.whereEqualTo("type", type);
    return avQuery;
  }

  @Override protected void initListener() {
    adapter.setOnClick(new OCategoryAdapter.MyClickListener() {
      @Override public void itemClick(int position) {
        // position indexes entities directly, which matches the adapter's rows because both use
        // the same list.
        OCategoryEntity entity = entities.get(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", entity.getName());
        map.put("objectId", entity.getObjectId());
        map.put("className", className);
        // Request code 2 sends the detail screen's OK result back to onActivityResult, where any
        // code other than 0 only reloads.
        SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(TableCategoryDetailActivity.class, map, 2);
      }
    });
  }

  @Override @OnClick(R.id.right_btn) public void onClick(View v) {
    // The base class handles the click first; only the right button gets extra handling here.
    super.onClick(v);

    if (v.getId() == R.id.right_btn) {
      clickRightIV();
    }
  }

  public void clickRightIV() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("title", addTitle);
    SkipUtil.getInstance(getActivity()).startNewActivityWithParams(InputResultActivity.class, map);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled results do nothing. Code 0 carries the entered name under "content", and the new
    // record gets the same shopId and type that requestData filters on, so it shows up after the
    // reload.
    if (resultCode == RESULT_OK) {
      if (requestCode == 0) {
        Bundle bundle = data.getExtras();
        showLoading();
        AVObject avObject = new AVObject(className);
        avObject.put("name", bundle.getString("content"));
        if (type != null) avObject.put("type", type);
        avObject.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        avObject.saveInBackground(new SaveCallback() {
          @Override public void done(AVException e) {
            dismissLoading();
            if (e == null) {
              // The list is reloaded from the server instead of inserting the new row locally.
              requestData();
            } else {
              showError("保存失败");
            }
          }
        });
      } else {
        requestData();
      }
    }
  }

  @Override protected int getLayout() {
    return R.layout.activity_table_category;
  }

}
