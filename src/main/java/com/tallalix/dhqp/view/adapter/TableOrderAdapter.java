/*
 * Shows each order of a table as one RecyclerView item: the goods lines joined by newlines, the
 * remarks decoded from a JSON string array, and the order's total. Every bind rebuilds these texts
 * from the OrderEntity at that position.
 */
package com.tallalix.dhqp.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OrderEntity;
import com.tallalix.dhqp.model.entity.OrderGoods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The orders of an open table: per order its lines, its remarks and its total.
 */
public class TableOrderAdapter extends RecyclerView.Adapter<TableOrderAdapter.ViewHolder> {

    private Context context;
    private List<OrderEntity> orderEntityList;

    public TableOrderAdapter(Context context, List<OrderEntity> orderEntityList) {
        this.context = context;
        this.orderEntityList = orderEntityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_table_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderEntity entity = orderEntityList.get(position);
        List<String> lines = new ArrayList<>();
        for (OrderGoods goods : entity.getGoodsList()) {
            // Each line carries the line amount, price times count, not the unit price: a price of
            // 3 with count 2 shows 6 after the yen sign.
            lines.add(goods.getName() + " x" + goods.getCount() + "  ¥" + goods.getPrice() * goods.getCount());
        }
        holder.goodsTV.setText(TextUtils.join("\n", lines));
        // Remarks are stored as a JSON array of strings; a null field becomes an empty array, so
        // the label is shown with nothing after it.
        String[] remarks = entity.getRemarks() == null ? new String[0]
                : new Gson().fromJson(entity.getRemarks(), String[].class);
        holder.remarkTV.setText("备注：" + TextUtils.join("、", Arrays.asList(remarks)));
        // The total comes from the order itself, not from summing the lines above.
        holder.moneyTV.setText("合计：¥" + entity.getTotalMoney());
    }

    @Override
    public int getItemCount() {
        return orderEntityList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView goodsTV;
        TextView remarkTV;
        TextView moneyTV;

        ViewHolder(View itemView) {
            super(itemView);
            goodsTV = itemView.findViewById(R.id.goods_tv);
            remarkTV = itemView.findViewById(R.id.remark_tv);
            moneyTV = itemView.findViewById(R.id.money_tv);
        }
    }
}
