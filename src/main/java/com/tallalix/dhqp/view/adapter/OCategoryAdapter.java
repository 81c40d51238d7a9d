/*
 * Shows each OCategoryEntity's name in an item_category row of a RecyclerView and reports taps to
 * one optional MyClickListener. The list is held as given, so the owner changes it and notifies
 * the adapter itself.
 */
package com.tallalix.dhqp.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;

import java.util.List;

/**
 * A row a record, showing its name; a tap is reported with the row's position.
 */
public class OCategoryAdapter extends RecyclerView.Adapter<OCategoryAdapter.ViewHolder> {
    private final Activity activity;
    private final List<OCategoryEntity> entities;
    /**
     * May stay null, in which case taps are ignored.
     */
    private MyClickListener listener;

    public OCategoryAdapter(Activity activity, List<OCategoryEntity> entities) {
        this.activity = activity;
        this.entities = entities;
    }

    public void setOnClick(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameTV.setText(entities.get(position).getName());
        // A new listener is set on each bind; it reads the listener field at tap time, so
        // setOnClick may be called after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the row's current place even if rows moved since
                    // binding; it is RecyclerView.NO_POSITION while an update is pending.
                    listener.itemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;

        ViewHolder(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    public interface MyClickListener {
        void itemClick(int position);
    }
}
