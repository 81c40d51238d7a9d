/*
 * Binds statistics rows into a RecyclerView, reading the caller's list by position on every bind.
 * Each item shows the entry's name, its money passed through SystemUtil.toCent after a yuan sign,
 * and its share of a total that the caller supplies through setTotalMoney.
 */
package com.tallalix.dhqp.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.StatisticsEntity;
import com.tallalix.dhqp.model.util.SystemUtil;

import java.util.List;

/**
 * The table under a statistics chart: a row per entry with its name, its money and its share of
 * the total.
 */
public class StatTableAdapter extends RecyclerView.Adapter<StatTableAdapter.ViewHolder> {

    private List<StatisticsEntity> entities;
    /**
     * Stays 0 until setTotalMoney is called, and while it is 0 every row shows 0.0%.
     */
    private double totalMoney;

    public StatTableAdapter(List<StatisticsEntity> entities) {
        this.entities = entities;
    }

    /**
     * Only rows bound after this call see the new total; rows already on screen keep their old
     * percentage until they are rebound.
     */
    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stat_table, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatisticsEntity entity = entities.get(position);
        holder.nameTV.setText(entity.getName());
        holder.moneyTV.setText("¥" + SystemUtil.toCent(entity.getMoney()));
        // Share with one decimal: money 25 of a total 200 gives 12.5%, and a zero total gives 0.0%
        // instead of dividing by zero.
        holder.percentTV.setText(String.format("%.1f%%", totalMoney == 0 ? 0 : entity.getMoney() * 100 / totalMoney));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        TextView moneyTV;
        TextView percentTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
            moneyTV = itemView.findViewById(R.id.money_tv);
            percentTV = itemView.findViewById(R.id.percent_tv);
        }
    }
}
