/*
 * Immutable holder for one summary row: three final strings set once by the constructor, with no
 * checks on them.
 */
package unnamed;

/** One summary row: the product, its Jumlah Layak ("" when not entered) and its Jumlah Reject. */
public final class SummaryRow {
   public final String product;
   public final String layak;
   public final String reject;

   public SummaryRow(String product, String layak, String reject) {
      this.product = product;
      this.layak = layak;
      this.reject = reject;
   }
}
