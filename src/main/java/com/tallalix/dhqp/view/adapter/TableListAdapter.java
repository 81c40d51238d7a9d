/*
 * Hands table categories as groups and their tables as children straight to CategoryListAdapter;
 * the only thing it decides is that a child row shows the table's name.
 */
package com.tallalix.dhqp.view.adapter;

import android.content.Context;

import com.tallalix.dhqp.model.entity.OCategoryEntity;
import com.tallalix.dhqp.model.entity.TableEntity;

import java.util.List;

/**
 * Table categories expanding to their tables, each shown by name.
 */
public class TableListAdapter extends CategoryListAdapter<TableEntity> {

    public TableListAdapter(Context context, List<OCategoryEntity> groups, List<List<TableEntity>> children) {
        super(context, groups, children);
    }

    @Override
    protected String childText(TableEntity child) {
        return child.getName();
    }
}
