/*
 * On a tap, flips the row's entry in a shared checked array and asks the adapter to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/** A tap on a row flips its check mark. */
public final class CheckToggleListener implements AdapterView.OnItemClickListener {
   public final boolean[] checked;
   public final BaseAdapter adapter;

   public CheckToggleListener(boolean[] checked, BaseAdapter adapter) {
      this.checked = checked;
      this.adapter = adapter;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes checked directly, so the array must cover every row.
      checked[position] = !checked[position];
      adapter.notifyDataSetChanged();
   }
}
