/*
 * Names the fixed set of mascot states, in declared order.
 */
package unnamed;

/** What the mascot is doing; CharacterView draws each differently. */
public enum CharacterState {
   IDLE, HELLO, RECORDING, SUCCESS, FAIL, ANGRY, EXPLODE
}
