/*
 * Carries a delayed mascot task's kind as one fixed number.
 */
package unnamed;

/** Which outcome a delayed mascot task follows: 2 is the end of a wiggle, which returns it to rest. */
public final class CharacterOffsetState {
   public final int kind;

   public CharacterOffsetState(int kind) {
      this.kind = kind;
   }
}
