/*
 * Shows a table's pending order before it is submitted. initView parses the goods list from the
 * "order" extra as JSON and totals it, and initData fetches the shop's remark options from the
 * "remark" class into a toggleable grid. Confirming through a dialog runs orderGoods, which saves
 * an "order" object with the selected remarks and, for a table not yet open, marks the table open.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OrderGoods;
import com.tallalix.dhqp.model.entity.RemarkEntity;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.tallalix.dhqp.view.adapter.OrderDetailAdapter;
import com.tallalix.dhqp.view.adapter.OrderRemarkAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.remark_view)
    RecyclerView remarkView;
    @BindView(R.id.price_tv)
    TextView priceTV;

    private OrderDetailAdapter adapter;
    private OrderRemarkAdapter remarkAdapter;

    /**
     * goodsList backs adapter; remarkEntities backs remarkAdapter and stays empty until the remark
     * query returns.
     */
    List<OrderGoods> goodsList;
    List<RemarkEntity> remarkEntities;

    private String tableId, tableName;
    private String orderString;

    /**
     * The sum of price times count, computed once in initView and saved as totalMoney.
     */
    private double price;

    /**
     * Whether the table was already open when this screen was launched, taken from the "open"
     * extra.
     */
    private boolean open;

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("tableName"));
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        orderString = bundle.getString("order");
        open = bundle.getBoolean("open");
        Gson gson = new Gson();
        // 获取配菜列表
        List<OrderGoods> extrasList = gson.fromJson(orderString, new TypeToken<List<OrderGoods>>() {
        }.getType());
        goodsList = new ArrayList<>(extrasList);
        price = 0;
        // For example, goods at 12.5 × 2 and 8 × 1 give a price of 33.0 and the text 共计：¥33.0.
        for (OrderGoods goods : goodsList) {
            price += (goods.getPrice() * goods.getCount());
        }
        priceTV.setText("共计：¥" + price);
        adapter = new OrderDetailAdapter(goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        remarkEntities = new ArrayList<>();
        remarkAdapter = new OrderRemarkAdapter(remarkEntities);
        // Remarks are laid out three per row.
        remarkView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        remarkView.setAdapter(remarkAdapter);

    }

    @Override
    protected void initData() {
        showLoading();
        AVQuery<AVObject> observerAVQuery = new AVQuery<>("remark");
        // Only remarks whose shopId equals the current user's shopId are loaded.
        observerAVQuery.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        observerAVQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                dismissLoading();
                if (e == null) {
                    for (AVObject item : list) {
                        // Each returned object is turned into its JSON form and mapped onto
                        // RemarkEntity by Gson.
                        RemarkEntity remarkEntity = new Gson().fromJson(
                                item.toJSONObject().toString(), RemarkEntity.class);
                        remarkEntities.add(remarkEntity);
                    }
                    remarkAdapter.notifyDataSetChanged();
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        remarkAdapter.setOnClickListener(new OrderRemarkAdapter.MyClickListener() {
            @Override
            public void clickSelected(int position) {
                // A tap flips that remark's selected flag; orderGoods later sends only the
                // selected names.
                RemarkEntity remarkEntity = remarkEntities.get(position);
                remarkEntity.setSelected(!remarkEntity.isSelected());
                remarkEntities.set(position, remarkEntity);
                remarkAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @OnClick({R.id.confirm_button})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm_button:
                // 确认 sits on the dialog's negative button and 取消 on the positive one; only 确认
                // calls orderGoods, while 取消 just closes the dialog.
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确认订单？")
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderGoods();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();

                break;
        }
    }

    private void orderGoods() {
        showLoading();
        final AVObject order = new AVObject("order");
        // The selected remark names become a JSON array string: two selections give a two-element
        // array, and none gives "[]".
        List<String> remarks = new ArrayList<>();
        for (RemarkEntity remarkEntity : remarkEntities) {
            if (remarkEntity.isSelected()) {
                remarks.add(remarkEntity.getName());
            }
        }
        order.put("remarks", new Gson().toJson(remarks));
        order.put("tableId", tableId);
        order.put("shopId", AVUser.getCurrentUser().getString("shopId"));
        // goodsExtras stores the "order" extra string exactly as received, not a re-serialised
        // goodsList.
        order.put("goodsExtras", orderString);
        order.put("tableName", tableName);
        order.put("totalMoney", price);
        order.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                dismissLoading();
                if (e == null) {
                    // RESULT_OK is set only after a successful save; on failure the screen stays
                    // open and shows a toast.
                    setResult(RESULT_OK);
                    // For a table not yet open, the saved order's creation time becomes the
                    // table's openTime, formatted as yyyy-MM-dd HH:mm:ss. This save has no
                    // callback, so finish() does not wait for it.
                    if (!open) {
                        AVObject table = AVObject.createWithoutData("table", tableId);
                        table.put("isOpen", true);
                        table.put("openTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreatedAt()));
                        table.saveInBackground();
                    }
                    finish();
                } else {
                    Toast.makeText(getContext(), "点单失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
