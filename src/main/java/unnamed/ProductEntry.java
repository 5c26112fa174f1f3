/*
 * An immutable pair of boxed counts; Integer rather than int lets null mark a count that was not
 * given.
 */
package unnamed;

/** The counts spoken for one product; null where a count was not said and the field stays as it is. */
public final class ProductEntry {
   public final Integer layak;
   public final Integer reject;

   public ProductEntry(Integer layak, Integer reject) {
      this.layak = layak;
      this.reject = reject;
   }
}
