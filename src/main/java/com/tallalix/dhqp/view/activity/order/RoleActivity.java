/*
 * Reuses the category list screen for the shop's users. query narrows the base query to leave out
 * the signed-in user. initListener replaces the row tap with a fetch of the tapped user, whose
 * objectId, name and username go to RoleCreateActivity.
 */
package com.tallalix.dhqp.view.activity.order;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.adapter.OCategoryAdapter;

import java.util.HashMap;

/**
 * The shop's staff: its users other than the signed-in one, by name. A member opens read-only in
 * RoleCreateActivity (request code 2), the right button adds one there (code 1); both reload.
 */
public class RoleActivity extends TableCategoryActivity {

  public RoleActivity() {
    className = "_User";
    type = null;
    title = "员工管理";
  }

  @Override protected AVQuery<AVObject> query() {
    // Matching on objectId keeps the signed-in user out of the list, whatever else the base query
    // selects.
    return super.query().whereNotEqualTo("objectId", AVUser.getCurrentUser().getObjectId());
  }

  @Override protected void initListener() {
    adapter.setOnClick(new OCategoryAdapter.MyClickListener() {
      @Override public void itemClick(int position) {
        showLoading();
        // The row holds only a list entity, so the full user is fetched by its objectId to get the
        // name and username.
        new AVQuery<AVUser>("_User").getInBackground(entities.get(position).getObjectId(), new GetCallback<AVUser>() {
          @Override public void done(AVUser user, AVException e) {
            dismissLoading();
            if (e == null) {
              HashMap<String, Object> map = new HashMap<>();
              map.put("objectId", user.getObjectId());
              map.put("name", user.getString("name"));
              map.put("username", user.getUsername());
              SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(RoleCreateActivity.class, map, 2);
            } else {
              showError("获取数据错误");
            }
          }
        });
      }
    });
  }

  @Override public void clickRightIV() {
    // An empty map is passed, carrying no objectId, for a new member.
    SkipUtil.getInstance(getActivity()).startNewActivityWithParamsAndCode(RoleCreateActivity.class, new HashMap<String, Object>(), 1);
  }
}
