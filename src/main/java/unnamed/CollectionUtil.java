package unnamed;

import kotlin.jvm.functions.Function1;

/** Collection helpers. */
public final class CollectionUtil {
   /**
    * The items joined by separator, each passed through transform when one is given. mask is
    * Kotlin's default-argument mask of the call site: the other parameters are at their defaults.
    */
   public static String joinToString(Iterable items, CharSequence separator, Function1 transform, int mask) {
      StringBuilder sb = new StringBuilder();
      for (Object item : items) {
         if (sb.length() > 0) {
            sb.append(separator);
         }
         sb.append(transform != null ? (CharSequence) transform.invoke(item) : String.valueOf(item));
      }
      return sb.toString();
   }
}
