/*
 * Renders each RemarkEntity as a tappable text whose selected state, text colour and background
 * all follow isSelected, and reports taps by position to an optional MyClickListener. The adapter
 * itself never changes isSelected, so a row's look changes only after its entity changes and the
 * row is bound again.
 */
package com.tallalix.dhqp.view.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.RemarkEntity;

import java.util.List;

/**
 * The shop's remarks to toggle on an order; a selected one shows white on the main colour.
 */
public class OrderRemarkAdapter extends RecyclerView.Adapter<OrderRemarkAdapter.ViewHolder> {

    public interface MyClickListener {
        void clickSelected(int position);
    }

    private List<RemarkEntity> remarkEntities;
    private MyClickListener listener;

    public OrderRemarkAdapter(List<RemarkEntity> remarkEntities) {
        this.remarkEntities = remarkEntities;
    }

    public void setOnClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_remark, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RemarkEntity entity = remarkEntities.get(position);
        holder.nameTV.setText(entity.getName());
        // Selected gives white text on main_color and unselected gives dark grey on light grey;
        // setSelected also updates the text's state-based drawables.
        holder.nameTV.setSelected(entity.isSelected());
        holder.nameTV.setTextColor(entity.isSelected() ? Color.WHITE : Color.DKGRAY);
        holder.nameTV.setBackgroundColor(entity.isSelected()
                ? holder.itemView.getResources().getColor(R.color.main_color) : Color.LTGRAY);
        // The listener sits on the text view rather than the whole row, so only taps on the text
        // count.
        holder.nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The current adapter position is reported; it is RecyclerView.NO_POSITION
                    // while an update is pending.
                    listener.clickSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return remarkEntities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name_tv);
        }
    }
}
