/*
 * Adapter that draws every item as a 40dp star and ignores the item text. With selectedPosition 2,
 * positions 0 through 2 are lit and the rest are dim; with -1, none are lit. After changing
 * selectedPosition, the owner must call notifyDataSetChanged for the grid to redraw.
 */
package com.sdk.core.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Rating grid of GuideRewardDialog: one star per item. The dialog sets selectedPosition on a tap;
 * that star and every star before it are drawn lit.
 */
public class GridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String> items;

    /** Position of the tapped item, -1 while none is. */
    public int selectedPosition = -1;

    public GridAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view when it is an ImageView. Size and image are set again on every
        // call, because a recycled star may carry another state.
        ImageView star = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // Converts 40dp to pixels for the screen's density, e.g. 80px at density 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                activity.getResources().getDisplayMetrics());
        star.setLayoutParams(new AbsListView.LayoutParams(size, size));
        star.setImageResource(position <= selectedPosition
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        return star;
    }
}
