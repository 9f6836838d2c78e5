/*
 * Extracts only the code strings, in the given order, and shows them one per row in a plain text
 * adapter. Country names are not shown.
 */
package com.sdk.core.dialog;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.sdk.core.entity.areacode.AreaCodeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of phone area codes under the phone-bind dialog's area-code field. A row tap goes
 * to the item click listener with the row's position in the list given here. The views are built
 * in code.
 */
public class AreaCodePopup<T> extends ListPopup {

    public AreaCodePopup(Activity activity, List<AreaCodeResponse.AreaCodeItem> items,
                         AdapterView.OnItemClickListener itemClickListener) {
        super(activity, itemClickListener);
        // Positions in codes match positions in items, so the listener's position indexes items
        // directly. items must not be null, because it is iterated here.
        List<String> codes = new ArrayList<>();
        for (AreaCodeResponse.AreaCodeItem item : items) {
            codes.add(item.getCode());
        }
        setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, codes));
    }
}
