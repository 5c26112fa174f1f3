/*
 * Compares two objects in one of two ways, picked by the mode given at construction, with the
 * context cast to the type that mode needs. Mode 0 ranks ValuePair items by where their normalized
 * name appears in the activity's productNames list. Any other mode ranks Material buttons that
 * belong to a toggle group.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.solvevo.produksivoice.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class ItemOrderComparator implements Comparator {
   public final int mode;
   public final KeyEvent.Callback context;

   public ItemOrderComparator(KeyEvent.Callback context, int mode) {
      this.mode = mode;
      this.context = context;
   }

   @Override
   public final int compare(Object arg0, Object arg1) {
      int mode = this.mode;
      final KeyEvent.Callback context = this.context;
      switch(mode) {
         case 0: {
            // Order by position in the product name list; unknown names go last.
            final ValuePair left = (ValuePair) arg0;
            final MainActivity activity = (MainActivity) context;
            Object value = left.first;
            value.getClass();
            final String leftName = (String) value;
            final List order = activity.productNames;
            // Names are trimmed and lowercased before lookup, so productNames entries
            // match only in that same form.
            value = StringsKt.trim(leftName).toString();
            final Locale locale = Locale.ROOT;
            value = ((String)value).toLowerCase(locale);
            value.getClass();
            final int leftIndex = order.indexOf(value);
            // An unknown name ranks as Integer.MAX_VALUE. With productNames ["a","b"], the name "
            // B " trims and lowercases to "b" and ranks 1, while "c" ranks MAX_VALUE and sorts
            // after it; two unknown names compare equal.
            Object leftRank = leftIndex;
            if (leftIndex < 0) {
               leftRank = Integer.MAX_VALUE;
            }

            final ValuePair right = (ValuePair) arg1;
            Object other = right.first;
            other.getClass();
            final String rightName = (String) other;
            other = StringsKt.trim(rightName).toString();
            other = ((String)other).toLowerCase(locale);
            other.getClass();
            final int rightIndex = order.indexOf(other);
            if (rightIndex < 0) {
               other = Integer.MAX_VALUE;
            } else {
               other = rightIndex;
            }

            // The ranks are boxed Integers, so == matches only the same instance; otherwise
            // compareTo decides, and equal ranks still return 0.
            return leftRank == other ? 0 : ((Comparable)leftRank).compareTo(other);
         }
         default: {
            // Unchecked buttons sort before checked ones, then unpressed before pressed, and
            // remaining ties follow child order in the group.
            final MaterialButton first = (MaterialButton) arg0;
            final MaterialButton second = (MaterialButton) arg1;
            // The context must be the MaterialButtonToggleGroup; a button outside it gets index -1
            // and wins the final tie-break.
            final ViewGroup group = (MaterialButtonToggleGroup) context;
            int result = Boolean.valueOf(first.checked).compareTo(Boolean.valueOf(second.checked));
            if (result == 0) {
               result = Boolean.valueOf(first.isPressed()).compareTo(Boolean.valueOf(second.isPressed()));
               if (result == 0) {
                  result = Integer.valueOf(group.indexOfChild(first)).compareTo(Integer.valueOf(group.indexOfChild(second)));
               }
            }

            return result;
         }
      }
   }
}
