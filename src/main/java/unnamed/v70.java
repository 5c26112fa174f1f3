package unnamed;

/** One summary row: a is the product, b Jumlah Layak ("" when not entered), c Jumlah Reject. */
public final class v70 {
   public final String a;
   public final String b;
   public final String c;

   public v70(String a, String b, String c) {
      this.a = a;
      this.b = b;
      this.c = c;
   }
}
