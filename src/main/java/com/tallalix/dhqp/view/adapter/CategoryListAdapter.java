/*
 * Adapts categories and their records to an expandable list. Group calls read groups, and child
 * calls read the list at the same index in children. Both kinds of row are built by textView and
 * differ only in layout and text, and subclasses supply only childText. The lists are held as
 * given, so the caller's later changes show once the list is redrawn.
 */
package com.tallalix.dhqp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tallalix.dhqp.R;
import com.tallalix.dhqp.model.entity.OCategoryEntity;

import java.util.List;

/**
 * Categories that expand to their records: children.get(i) holds the records of groups.get(i).
 * A group shows the category's name, a child the text given by childText.
 */
public abstract class CategoryListAdapter<T> extends BaseExpandableListAdapter {
    private final Context context;
    private final List<OCategoryEntity> groups;
    /**
     * Must have an entry for each group, in the same order; a missing entry makes getChildrenCount
     * throw for that group.
     */
    private final List<List<T>> children;

    public CategoryListAdapter(Context context, List<OCategoryEntity> groups, List<List<T>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    protected abstract String childText(T child);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public OCategoryEntity getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A group row shows its category's name in the item_category layout.
        return textView(R.layout.item_category, convertView, parent, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return textView(R.layout.item_child, convertView, parent, childText(getChild(groupPosition, childPosition)));
    }

    private View textView(int layout, View convertView, ViewGroup parent, String text) {
        // A given convertView is reused as is, so both item_category and item_child must contain
        // name_tv; the layout is inflated only when no view is given.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.name_tv)).setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every record is selectable, so child clicks reach the list's child click listener.
        return true;
    }
}
