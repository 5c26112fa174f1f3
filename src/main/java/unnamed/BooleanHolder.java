/*
 * Wraps one boolean, false at first, so callbacks can share and change it.
 */
package unnamed;

/** A mutable flag that callbacks share. */
public final class BooleanHolder {
   public boolean value;
}
