/*
 * Keeps two parallel lists, keys and values, that every change touches together, so a row index
 * means the same entry in both. Lookups are linear scans by equals, and rows keep insertion order.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;

/** Key/value rows in the order they were put, reached by row index: column 0 is the key, 1 the value. */
public final class IndexedStore {
   private final ArrayList keys = new ArrayList();
   private final ArrayList values = new ArrayList();

   /** Sets the key's value, adding a row at the end for a new key. */
   public void put(Object key, Object value) {
      int row = keys.indexOf(key);
      if (row >= 0) {
         // Replacing keeps the row where it was: put(a, 1), put(b, 2), put(a, 3) leaves a first,
         // now holding 3.
         values.set(row, value);
      } else {
         keys.add(key);
         values.add(value);
      }
   }

   public int size() {
      return keys.size();
   }

   public Object valueAt(int row, int column) {
      // Any column other than 0 reads the value.
      return (column == 0 ? keys : values).get(row);
   }

   public void removeAt(int row) {
      keys.remove(row);
      values.remove(row);
   }

   /** The first row whose value equals value, or -1. */
   public int indexOf(Object value) {
      return values.indexOf(value);
   }

   public void clear() {
      keys.clear();
      values.clear();
   }

   /** The column's entries in array, or in a new array of its type when it is too short (Collection.toArray rules). */
   public Object[] toArrayInto(Object[] array, int column) {
      int n = size();
      if (array.length < n) {
         array = (Object[]) Array.newInstance(array.getClass().getComponentType(), n);
      }
      for (int i = 0; i < n; i++) {
         array[i] = valueAt(i, column);
      }
      if (array.length > n) {
         // With 2 rows and a 5-slot array, slot 2 becomes null while slots 3 and 4 keep what they
         // held.
         array[n] = null;
      }
      return array;
   }
}
