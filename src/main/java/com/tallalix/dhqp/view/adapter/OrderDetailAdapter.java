/*
 * Lists order lines in a RecyclerView. Each bind reads one OrderGoods and writes its name, its
 * count as x3 for a count of 3, and price times count after ¥. The list is held as given, and rows
 * have no click handling.
 */
package com.tallalix.dhqp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OrderGoods;

import java.util.List;

/**
 * The lines of an order: a goods per row with its count and amount (price x count).
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    private List<OrderGoods> goodsList;

    public OrderDetailAdapter(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderGoods goods = goodsList.get(position);
        holder.nameTV.setText(goods.getName());
        holder.countTV.setText("x" + goods.getCount());
        // The amount is computed on each bind rather than stored, so it follows the entity's
        // current count.
        holder.moneyTV.setText("¥" + goods.getPrice() * goods.getCount());
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        TextView countTV;
        TextView moneyTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
            countTV = itemView.findViewById(R.id.count_tv);
            moneyTV = itemView.findViewById(R.id.money_tv);
        }
    }
}
