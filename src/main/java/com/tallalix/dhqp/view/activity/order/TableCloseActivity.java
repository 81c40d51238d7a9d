/*
 * Settles a table: shows the table name, open time and total passed in the extras, lets the user
 * pick a payment type, then closes the table and marks its open orders as finished with that type.
 * Payment types are fetched for the shop on the first tap and cached in payTypeList. payIndex
 * records the pick and stays -1 until one is chosen, which blocks settling. close chains three
 * background calls: save the table as closed, query its unfinished orders, then save them all.
 * Only full success sets RESULT_OK and finishes.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.tallalix.dhqp.model.entity.PayType;
import com.tallalix.dhqp.model.util.SystemUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.example.dialog_bottomlib.BottomListDialog;
import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TableCloseActivity extends BaseActivity {
  @BindView(R.id.time_tv) TextView timeTV;
  @BindView(R.id.name_tv) TextView nameTV;
  @BindView(R.id.money_tv) TextView moneyTV;
  @BindView(R.id.pay_type_tv) TextView payTypeTV;

  private String tableId;
  private String tableName;

  List<PayType> payTypeList;
  /**
   * Index into payTypeList, where -1 means nothing is chosen; it is only set from the list dialog,
   * so it stays in range while the cached list is unchanged.
   */
  private int payIndex;

  @Override protected int getLayout() {
    return R.layout.activity_table_close;
  }

  @Override protected void initView() {
    setTitle("结算");

    // Starting at -1 makes clickClose refuse to settle until a type is picked.
    payIndex = -1;
    payTypeList = new ArrayList<>();

    Bundle bundle = getIntent().getExtras();
    tableId = bundle.getString("tableId");
    tableName = bundle.getString("tableName");
    nameTV.setText(tableName);
    // The total is shown as a double rounded to the cent, e.g. 12.5 shows as "¥12.5" and 12 as
    // "¥12.0".
    moneyTV.setText("¥" + SystemUtil.toCent(bundle.getDouble("totalMoney")));
    timeTV.setText(bundle.getString("openTime"));
  }

  @Override protected void initData() {

  }

  @Override protected void initListener() {

  }

  @Override @OnClick({R.id.confirm_button, R.id.pay_layout}) public void onClick(View v) {
    super.onClick(v);

    switch (v.getId()) {
      case R.id.confirm_button:
        clickClose();
        break;

      case R.id.pay_layout:
        clickPayType();
        break;
    }
  }

  protected void clickPayType() {
    // An empty cache triggers the fetch; if the shop has no payment types the list stays empty and
    // each tap fetches again.
    if (payTypeList.size() == 0) {
      showLoading();
      AVQuery<AVObject> avQuery = new AVQuery<>("payType");
      avQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
      avQuery.findInBackground(new FindCallback<AVObject>() {
        @Override public void done(List<AVObject> list, AVException e) {
          dismissLoading();
          if (e == null) {
            // Entries are appended, which is sound only because the fetch runs when the list is
            // empty; the dialog opens once the load is done.
            for (AVObject obj : list) {
              PayType entity = new Gson().fromJson(obj.toJSONObject().toString(), PayType.class);
              payTypeList.add(entity);
            }
            choosePayType();
          } else {
            showError("获取数据错误");
          }
        }
      });
    } else {
      choosePayType();
    }
  }

  protected void choosePayType() {
    List<String> tmpList = new ArrayList<>();
    for (PayType entity : payTypeList) {
      tmpList.add(entity.getName());
    }
    // Dialog rows follow payTypeList order, so the position passed back maps straight into it.
    String[] strArray = tmpList.toArray(new String[tmpList.size()]);

    new BottomListDialog.Builder(getContext()).addMenuListItem(strArray,
        new OnClickPositionListener() {
          @Override public void onClickPosition(int position) {
            payIndex = position;
            PayType entity = payTypeList.get(position);
            payTypeTV.setText(entity.getName());
          }
        }).show();
  }

  protected void clickClose() {
    // This guard keeps close from calling payTypeList.get with -1.
    if (payIndex == -1) {
      showError("请选择支付方式");
      return;
    }

    // Confirm is the negative button and cancel the positive one.
    new AlertDialog.Builder(getContext())
        .setTitle("提示")
        .setMessage("确认结算？")
        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            close();
          }
        })
        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {

          }
        })
        .create()
        .show();
  }

  protected void close() {
    showLoading();
    // The table is marked closed first, so if a later step fails it stays closed while its orders
    // remain unfinished.
    AVObject avObject = AVObject.createWithoutData("table", tableId);
    avObject.put("isOpen", false);
    avObject.saveInBackground(new SaveCallback() {
      @Override public void done(AVException e) {
        if (e == null) {
          // Step 2 fetches the table's orders that are not finished yet, so orders settled in
          // earlier sessions keep their payment type.
          AVQuery<AVObject> avQuery = new AVQuery<>("order");
          avQuery.whereEqualTo("tableId", tableId);
          avQuery.whereNotEqualTo("isFinish", true);
          avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override public void done(List<AVObject> list, AVException e) {
              if (e != null) {
                showError("结算错误");
                return;
              }
              for (AVObject avObject : list) {
                avObject.put("isFinish", true);

                // Every order gets the same chosen type, read through payIndex when the callback
                // runs.
                PayType payType = payTypeList.get(payIndex);
                avObject.put("payTypeId", payType.getObjectId());
                avObject.put("payTypeName", payType.getName());
              }

              // All updated orders go out in one batch save; only when it succeeds is the result
              // set and the screen finished.
              AVObject.saveAllInBackground(list, new SaveCallback() {
                @Override public void done(AVException e) {
                  if (e != null) {
                    showError("结算错误");
                  } else {
                    // The loading indicator is dismissed only on this success path.
                    dismissLoading();
                    setResult(RESULT_OK);
                    finish();
                  }
                }
              });
            }
          });
        } else {
          showError("结算错误");
        }
      }
    });
  }

}
