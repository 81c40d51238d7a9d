/*
 * Edits or deletes one record whose class, id and current name arrive in the intent extras from
 * the list screen. The save action in the title bar writes the edited name back by id. The remove
 * button deletes the record after a confirmation dialog. Either success sets RESULT_OK and
 * finishes so the caller reloads its list, and nothing is loaded here beyond the extras.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.SaveCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;

public class TableCategoryDetailActivity extends BaseActivity {
  @BindView(R.id.content_et) EditText contentET;

  /**
   * Identifies the record together with className; initView reads both from the extras.
   */
  private String objectId;
  /** The class of the record, given by the list screen. */
  private String className;

  @Override protected int getLayout() {
    return R.layout.activity_table_detail;
  }

  @Override protected void initView() {
    // getExtras returns null when no extras were passed, so this screen must be started with them.
    Bundle bundle = getIntent().getExtras();
    contentET.setText(bundle.getString("title"));
    objectId = bundle.getString("objectId");
    className = bundle.getString("className");

    showRightTitle("保存");
  }

  @Override protected void initData() {

  }

  @Override protected void initListener() {
    getRightTV().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        clickSave();
      }
    });
  }

  public void clickSave() {
    // The keyboard is hidden before validation, so it closes even when the input is rejected.
    SystemUtil.hide_keyboard_from(getContext(), getCurrentFocus());

    String text = contentET.getText().toString();
    // An empty name is rejected before any request is made; whitespace-only text still passes this
    // check.
    if (TextUtils.isEmpty(text)) {
      Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_LONG).show();
      return;
    }

    // A reference by id is enough for the update, so the record is not fetched first.
    AVObject avObject = AVObject.createWithoutData(className, objectId);
    avObject.put("name", text);
    showLoading();
    avObject.saveInBackground(new SaveCallback() {
      @Override public void done(AVException e) {
        dismissLoading();
        if (e == null) {
          // RESULT_OK is what makes the list screen reload.
          setResult(RESULT_OK);
          finish();
        } else {
          showError("保存失败");
        }
      }
    });
  }

  @Override @OnClick(R.id.remove_btn) public void onClick(View v) {
    super.onClick(v);

    if (v.getId() == R.id.remove_btn) {
      // Delete is wired to the negative button and cancel to the positive one, and
      // setCancelable(false) forces the user to pick one of them.
      new AlertDialog.Builder(getActivity())
          .setTitle("提示")
          .setMessage("确定删除该分类？")
          .setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              AVObject avObject = AVObject.createWithoutData(className, objectId);
              showLoading();
              avObject.deleteInBackground(new DeleteCallback() {
                @Override public void done(AVException e) {
                  dismissLoading();
                  if (e == null) {
                    setResult(RESULT_OK);
                    finish();
                  } else {
                    showError("删除失败");
                  }
                }
              });
            }
          })
          .setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
            }
          })
          .setCancelable(false)
          .create()
          .show();
    }
  }

}
