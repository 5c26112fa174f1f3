/*
 * Builds one check box row per saved account, taking its state from the checked array that
 * CheckToggleListener flips. After each flip, notifyDataSetChanged makes the list call getView
 * again, so rows show the new state. accounts and checked must have equal length, since position
 * indexes both.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solvevo.produksivoice.MainActivity;

import java.util.List;

/** The saved accounts as check boxes; checked[i] is the state of accounts.get(i). */
public final class CheckableListAdapter extends BaseAdapter {
   public final List<SavedAccount> accounts;
   public final boolean[] checked;
   public final MainActivity activity;
   public final int horizontalPadding;
   public final int verticalPadding;
   public final MainActivity host;

   public CheckableListAdapter(List<SavedAccount> accounts, boolean[] checked, MainActivity activity, int horizontalPadding, int verticalPadding, MainActivity host) {
      this.accounts = accounts;
      this.checked = checked;
      this.activity = activity;
      this.horizontalPadding = horizontalPadding;
      this.verticalPadding = verticalPadding;
      this.host = host;
   }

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
      // Ids are positions, so they shift when the list changes.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A new box is built on every call, so nothing carries over from an earlier row.
      CheckBox box = new CheckBox(activity);
      box.setText(accounts.get(position).username);
      box.setTextColor(Color.WHITE);
      box.setChecked(checked[position]);
      // The list handles the tap, so the box itself takes no focus or click.
      box.setFocusable(false);
      box.setClickable(false);
      box.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      box.setMinHeight(host.dp(44));
      return box;
   }
}
