/*
 * Builds the order-taking screen for one table. initView reads tableId, tableName and open from
 * the extras and shows a zero total. initData loads the shop's goods categories and, only on
 * success, chains to requestGoods, which loads the goods and lays them out under those categories.
 * Each goods row keeps its count on the OrderGoods entity itself, so goodsList is the single state
 * that setTotal sums and onClick filters. Confirming passes the chosen goods as JSON, with the
 * table values, to OrderDetailActivity.
 */
package com.tallalix.dhqp.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.entity.OrderGoods;
import com.tallalix.dhqp.model.util.SkipUtil;
import com.tallalix.dhqp.view.activity.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点单: the shop's goods under their goods categories, each with a count to raise or lower; the
 * chosen goods go on to OrderDetailActivity, and its RESULT_OK is handed back to the caller.
 */
public class OrderGoodsActivity extends BaseActivity {

    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;
    @BindView(R.id.total_tv)
    TextView totalTV;

    /**
     * Taken from the extras in initView and passed on unchanged to OrderDetailActivity.
     */
    private String tableId, tableName;
    private boolean open;

    /**
     * Filled once by initData; requestGoods lays out goods in this list's order.
     */
    List<OCategoryEntity> categoryList;
    /** Every goods shown, in screen order; the counts are kept on these entities. */
    List<OrderGoods> goodsList;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_goods;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        tableId = bundle.getString("tableId");
        tableName = bundle.getString("tableName");
        // Missing keys give a null string or false, as Bundle getters default that way, but
        // getExtras itself must not return null.
        open = bundle.getBoolean("open");
        setTitle(tableName);
        categoryList = new ArrayList<>();
        goodsList = new ArrayList<>();
        // With goodsList still empty the sum is 0.0, so the total reads 共计：¥0.0 until goods are
        // chosen.
        setTotal();
    }

    @Override
    protected void initData() {
        showLoading();
        AVQuery<AVObject> query = new AVQuery<>("category");
        query.whereEqualTo("type", 1);
        // Only goods categories (type 1) of the signed-in user's shop are loaded; getCurrentUser
        // must be non-null here.
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    for (AVObject item : list) {
                        categoryList.add(new Gson().fromJson(item.toJSONObject().toString(), OCategoryEntity.class));
                    }
                    // Goods are requested only after the categories arrive, because requestGoods
                    // groups them by categoryList; if this query fails, no goods are loaded.
                    requestGoods();
                } else {
                    showError("获取数据错误");
                }
            }
        });
    }

    /**
     * Loads the shop's goods and lists them under their categories; goods of no known category are
     * left out.
     */
    protected void requestGoods() {
        AVQuery<AVObject> query = new AVQuery<>("OrderGoods");
        query.whereEqualTo("shopId", AVUser.getCurrentUser().getString("shopId"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // The loading shown in initData spans both queries and is closed here, before the
                // error check, so it also closes when this query fails.
                dismissLoading();
                if (e != null) {
                    showError("获取数据错误");
                    return;
                }
                List<OrderGoods> all = new ArrayList<>();
                for (AVObject item : list) {
                    all.add(new Gson().fromJson(item.toJSONObject().toString(), OrderGoods.class));
                }
                // Headers and rows follow category order, and a goods matches when its categoryId
                // equals the category's objectId. With categories A, B, goods g1 in B and g2 in A,
                // the layout is A, g2, B, g1 and goodsList holds g2, g1.
                for (OCategoryEntity category : categoryList) {
                    TextView nameTV = new TextView(getContext());
                    nameTV.setText(category.getName());
                    nameTV.setPadding(16, 16, 16, 16);
                    goodsLayout.addView(nameTV);
                    for (OrderGoods goods : all) {
                        if (category.getObjectId().equals(goods.getCategoryId())) {
                            addGoods(goods);
                        }
                    }
                }
            }
        });
    }

    /**
     * Registers the goods in goodsList and appends its row; the row's buttons change the entity's
     * count directly.
     */
    private void addGoods(final OrderGoods goods) {
        goodsList.add(goods);
        View view = getLayoutInflater().inflate(R.layout.item_order_goods, goodsLayout, false);
        ((TextView) view.findViewById(R.id.name_tv)).setText(goods.getName());
        ((TextView) view.findViewById(R.id.price_tv)).setText("¥" + goods.getPrice());
        final TextView countTV = view.findViewById(R.id.count_tv);
        countTV.setText(String.valueOf(goods.getCount()));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons: plus_btn adds one and minus_btn subtracts one,
                // clamped at zero, so a count of 0 stays 0 on minus.
                int count = goods.getCount() + (v.getId() == R.id.plus_btn ? 1 : -1);
                goods.setCount(Math.max(count, 0));
                countTV.setText(String.valueOf(goods.getCount()));
                // The total is recomputed from all goods rather than adjusted, so it matches the
                // shown counts after each tap.
                setTotal();
            }
        };
        view.findViewById(R.id.plus_btn).setOnClickListener(listener);
        view.findViewById(R.id.minus_btn).setOnClickListener(listener);
        goodsLayout.addView(view);
    }

    private void setTotal() {
        double total = 0;
        for (OrderGoods goods : goodsList) {
            // Price times count is summed as a double; for example 10 x 2 plus 5 x 1 gives 25.0,
            // shown as 共计：¥25.0.
            total += goods.getPrice() * goods.getCount();
        }
        totalTV.setText("共计：¥" + total);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.confirm_button})
    @Override
    public void onClick(View v) {
        // Base click handling runs first; after it, only goods with a positive count are sent on.
        super.onClick(v);
        List<OrderGoods> chosen = new ArrayList<>();
        for (OrderGoods goods : goodsList) {
            if (goods.getCount() > 0) {
                chosen.add(goods);
            }
        }
        // When nothing is chosen, an error is shown and no screen opens.
        if (chosen.size() == 0) {
            showError("请选择商品");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("tableId", tableId);
        map.put("tableName", tableName);
        map.put("open", open);
        // The chosen entities, counts included, travel as one JSON string under order.
        map.put("order", new Gson().toJson(chosen));
        SkipUtil.getInstance(getActivity()).startNewActivityWithParams(OrderDetailActivity.class, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order is saved: the caller reloads, so this screen closes with the same result.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
