/*
 * Builds the exceptions for stored elements found where none is allowed.
 */
package unnamed;

import java.util.Iterator;

/** Errors for elements found in a fragment store where this program has no place for them. */
public abstract class ElementErrors {

   /** The error for the iterator's next element. */
   public static RuntimeException unexpectedElement(Iterator iterator) {
      // Calls next, so the iterator moves on; the exception is returned for the caller to throw.
      return new IllegalStateException("Unexpected element " + iterator.next());
   }

   /** Throws for any element that is present; an empty (null) slot passes. */
   public static void checkElement(Object element) {
      if (element != null) {
         throw new IllegalStateException("Unexpected element " + element);
      }
   }
}
