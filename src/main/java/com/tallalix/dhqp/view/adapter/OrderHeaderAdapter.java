/*
 * Lays out one RecyclerView row per table category and rebuilds that row's GridLayout on every
 * bind, with one item_order_table view per table. A table's open flag picks both its state text
 * and its background colour. A tap passes the table entity to the optional MyClickListener.
 */
package com.tallalix.dhqp.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.entity.TableEntity;

import java.util.List;

/**
 * Tables board: a row per table category, its name over a grid of its tables. An open table shows
 * 已开台 on the red colour, a free one 空闲 on the green.
 */
public class OrderHeaderAdapter extends RecyclerView.Adapter<OrderHeaderAdapter.ViewHolder> {

    public interface MyClickListener {
        void clickTable(TableEntity tableEntity);
    }

    /**
     * activity inflates the table cells; context inflates the rows and resolves the colours.
     */
    private Activity activity;
    private Context context;
    private List<OCategoryEntity> entities;
    private MyClickListener listener;

    public OrderHeaderAdapter(Activity activity, Context context, List<OCategoryEntity> entities) {
        this.activity = activity;
        this.context = context;
        this.entities = entities;
    }

    public void setOnClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OCategoryEntity entity = entities.get(position);
        holder.nameTV.setText(entity.getName());
        // A recycled holder still holds the cells of its previous category, so they are cleared
        // first; without this, cells would pile up across binds.
        holder.tableLayout.removeAllViews();
        // Each category must carry a non-null table list; an empty list leaves only the name.
        for (final TableEntity table : entity.getTableEntityList()) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_order_table, holder.tableLayout, false);
            ((TextView) view.findViewById(R.id.name_tv)).setText(table.getName());
            ((TextView) view.findViewById(R.id.state_tv)).setText(table.getOpen() ? "已开台" : "空闲");
            // The same open flag drives text and colour: true gives 已开台 on colorRedPrimary, false
            // gives 空闲 on colorGreenPrimary.
            view.setBackgroundColor(context.getResources().getColor(
                    table.getOpen() ? R.color.colorRedPrimary : R.color.colorGreenPrimary));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after rows are bound;
                    // with none set, taps do nothing.
                    if (listener != null) {
                        listener.clickTable(table);
                    }
                }
            });
            holder.tableLayout.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        GridLayout tableLayout;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
            tableLayout = itemView.findViewById(R.id.table_layout);
        }
    }
}
