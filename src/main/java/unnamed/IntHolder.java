/*
 * Lets a lambda or callback change a shared int, which a captured local cannot do.
 */
package unnamed;

/** A mutable int that callbacks share. */
public final class IntHolder {
   public int value;
}
