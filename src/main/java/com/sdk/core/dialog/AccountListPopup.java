/*
 * Popup list of saved accounts, each row built in code as a name and a delete icon. The account
 * list is shared by reference with the delete listener, which receives the position and the list.
 * After the listener returns, the adapter refreshes and the popup dismisses. showAsDropDown
 * refreshes the rows before showing, so changes made to the list while the popup was hidden
 * appear.
 */
package com.sdk.core.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gamesdk.core.entity.Account;
import com.gamesdk.core.listener.AccountDeleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the remembered accounts under the login page's account field. A row tap goes
 * to the item click listener (which fills the login fields); the delete button of a row goes to
 * the AccountDeleteListener with the row's position and this popup's list, then the popup closes.
 * The views are built in code.
 */
public class AccountListPopup<T> extends ListPopup {

    private final Activity activity;
    private final List<Account> accounts;
    private final AccountDeleteListener deleteListener;
    private final BaseAdapter adapter;

    public AccountListPopup(Activity activity, List<Account> accounts,
                            AdapterView.OnItemClickListener itemClickListener,
                            AccountDeleteListener deleteListener) {
        super(activity, itemClickListener);
        this.activity = activity;
        // A null list becomes an empty one, so getCount never throws. A non-null list is kept by
        // reference, not copied, so outside changes appear at the next refresh.
        this.accounts = accounts != null ? accounts : new ArrayList<Account>();
        this.deleteListener = deleteListener;
        this.adapter = new AccountAdapter();
        setAdapter(adapter);
    }

    /** Shows the list as wide as the anchor, with the accounts as they are now. */
    @Override
    public void showAsDropDown(View anchor) {
        // Rebuilds the rows from the list before super measures and shows the popup.
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }

    /**
     * Converts dp to pixels for the activity's screen density, e.g. 12dp becomes 24px at density
     * 2.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private class AccountAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Builds a fresh row on every call and ignores convertView, so no state carries over
            // from one row to another.
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(8), dp(8));

            TextView name = new TextView(activity);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setSingleLine(true);
            name.setText(accounts.get(position).getAccount());
            // A width of 0 with weight 1 lets the name fill whatever space the 32dp delete icon
            // leaves.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            ImageView delete = new ImageView(activity);
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is built. The listener gets it together
                    // with the same list object, so whatever the listener removes shows up at the
                    // refresh below.
                    deleteListener.onDelete(position, accounts);
                    notifyDataSetChanged();
                    // Closes after every delete; the user reopens the list to see the remaining
                    // accounts.
                    dismiss();
                }
            });
            row.addView(delete, new LinearLayout.LayoutParams(dp(32), dp(32)));
            return row;
        }
    }
}
