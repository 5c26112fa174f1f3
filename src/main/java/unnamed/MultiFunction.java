/*
 * Implements Function1 by numeric id, and id 7 is the only one. It lowercases a string with ROOT
 * rules and uppercases its first character, so "hELLO" becomes "Hello"; any other id throws.
 * onDuplicateTag is a separate static helper that always throws.
 */
package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/** Small functions chosen by id: 7 writes a word with a capital first letter and the rest lower case. */
public final class MultiFunction implements Function1 {
   public final int id;

   public MultiFunction(int id) {
      this.id = id;
   }

   /** A layout's fragment tag repeats the tag of a fragment already added: refused. */
   public static void onDuplicateTag() {
      throw new IllegalArgumentException("Duplicate tag with another fragment");
   }

   @Override
   public Object invoke(Object arg) {
      if (id != 7) {
         throw new IllegalArgumentException("No function " + id);
      }
      // Locale.ROOT keeps the result the same whatever the device language; a null argument throws
      // here.
      String word = ((String) arg).toLowerCase(Locale.ROOT);
      return word.isEmpty() ? word : word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1);
   }
}
