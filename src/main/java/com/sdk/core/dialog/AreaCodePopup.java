package com.sdk.core.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sdk.core.entity.areacode.AreaCodeResponse;

import java.util.List;

/**
 * Drop-down list of phone area codes under the phone-bind dialog's area-code field. A row tap goes
 * to the item click listener with the row's position in the list given here. The views are built
 * in code.
 */
public class AreaCodePopup<T> extends PopupWindow {

    private final Activity activity;
    private final List<AreaCodeResponse.AreaCodeItem> items;

    public AreaCodePopup(Activity activity, List<AreaCodeResponse.AreaCodeItem> items,
                         AdapterView.OnItemClickListener itemClickListener) {
        super(activity);
        this.activity = activity;
        this.items = items;
        ListView listView = new ListView(activity);
        listView.setAdapter(new AreaCodeAdapter());
        listView.setOnItemClickListener(itemClickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the list as wide as the anchor. */
    @Override
    public void showAsDropDown(View anchor) {
        if (anchor.getWidth() > 0) {
            setWidth(anchor.getWidth());
        }
        super.showAsDropDown(anchor);
    }

    private class AreaCodeAdapter extends BaseAdapter {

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
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    activity.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setTextColor(Color.BLACK);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setText(items.get(position).getCode());
            return text;
        }
    }
}
