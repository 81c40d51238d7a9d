package com.tallalix.dhqp.view.adapter;

import android.content.Context;

import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.entity.OrderGoods;

import java.util.List;

/**
 * Goods categories expanding to their goods, each shown with its price and unit.
 */
public class GoodsListAdapter extends CategoryListAdapter<OrderGoods> {

    public GoodsListAdapter(Context context, List<OCategoryEntity> groups, List<List<OrderGoods>> children) {
        super(context, groups, children);
    }

    @Override
    protected String childText(OrderGoods child) {
        return child.getName() + "    ¥" + child.getPrice() + "/" + child.getUnit();
    }
}
