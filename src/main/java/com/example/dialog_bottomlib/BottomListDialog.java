/*
 * Shows a full-width list of strings at the bottom of the screen and reports which row was tapped.
 * Builder collects the strings and one OnClickPositionListener, and show() builds the dialog, its
 * ListView and the window settings, then displays it. Tapping a row dismisses the dialog first and
 * then passes the row position to the listener.
 */
package com.example.dialog_bottomlib;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.dialog_bottomlib.interfaces.OnClickPositionListener;

/**
 * A list of choices at the bottom of the screen; tapping one closes it and reports its position.
 */
public class BottomListDialog extends Dialog {

    public BottomListDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String[] items = new String[0];
        private OnClickPositionListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Replaces any earlier items and listener. Until this is called the list has no rows, and
         * the listener is null.
         */
        public Builder addMenuListItem(String[] items, OnClickPositionListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog, so calling it twice gives two dialogs.
         */
        public BottomListDialog show() {
            final BottomListDialog dialog = new BottomListDialog(context);
            ListView listView = new ListView(context);
            listView.setId(android.R.id.list);
            listView.setBackgroundColor(0xFFFFFFFF);
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    // The listener is used without a null check, so addMenuListItem must have
                    // supplied one. For items {"A","B"}, tapping "B" passes 1.
                    listener.onClickPosition(position);
                }
            });
            // Android needs window features to be requested before content is set, so this must
            // stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(listView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // The width fills the screen and the height follows the list, so the Gravity.BOTTOM
            // above keeps the list at the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return dialog;
        }
    }
}
