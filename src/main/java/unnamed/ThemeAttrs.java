/*
 * Holds a one-element attribute array built once in the static initializer.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] THEME_ATTRS;

    static {
        THEME_ATTRS = new int[]{
                2130903451
        };
    }
}
