/*
 * Package-private base for the drop-down lists: a white, focusable PopupWindow around one
 * ListView, whose adapter the subclasses supply through setAdapter.
 */
package com.sdk.core.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list under a field, as wide as the field; a row tap goes to the item click listener.
 */
class ListPopup extends PopupWindow {

    private final ListView listView;

    ListPopup(Activity activity, AdapterView.OnItemClickListener itemClickListener) {
        super(activity);
        listView = new ListView(activity);
        listView.setOnItemClickListener(itemClickListener);
        setContentView(listView);
        // WRAP_CONTENT until shown; showAsDropDown then replaces the width with the anchor's.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Outside touches dismiss the popup. Being focusable lets it receive key events such as
        // back.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /** Shows the list as wide as the anchor. */
    @Override
    public void showAsDropDown(View anchor) {
        // An anchor that has not been laid out yet has width 0, so the previous width is kept
        // rather than set to zero.
        if (anchor.getWidth() > 0) {
            setWidth(anchor.getWidth());
        }
        super.showAsDropDown(anchor);
    }
}
