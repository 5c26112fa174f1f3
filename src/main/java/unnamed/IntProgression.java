/*
 * Works out last once at construction, so that stepping from first lands on it exactly.
 */
package unnamed;

/** The ints from first stepping by step; last is the last of them not past the given end. */
public class IntProgression {
   public final int first;
   public final int last;
   public final int step;

   public IntProgression(int first, int end, int step) {
      if (step == 0) {
         throw new IllegalArgumentException("Step must be non-zero.");
      }
      this.first = first;
      this.step = step;
      if (step > 0 && first < end) {
         // From 1 to 10 by step 4, (10 - 1) mod 4 is 1, so last is 9; long arithmetic keeps end -
         // first from overflowing.
         this.last = end - (int) Math.floorMod((long) end - first, (long) step);
      } else if (step < 0 && first > end) {
         this.last = end + (int) Math.floorMod((long) first - end, -(long) step);
      } else {
         // When first is at end, last is end and the range holds one value; when first is past
         // end, isEmpty reports true.
         this.last = end;
      }
   }

   public boolean isEmpty() {
      return step > 0 ? first > last : first < last;
   }
}
