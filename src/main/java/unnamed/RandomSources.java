/*
 * A single Random created when the class loads and shared by every caller.
 */
package unnamed;

import java.util.Random;

/** The random source that animations share. */
public final class RandomSources {
   public static final Random DEFAULT = new Random();
}
