/*
 * Key that pairs a FloatingActionButton with a callback, with equality and hash based only on the
 * callback.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabKey
{
    public final FloatingActionButton fab;
    public final FabCallback callback;

    public FabKey(FloatingActionButton floatingActionButton, FabCallback callback)
    {
        this.fab = floatingActionButton;
        this.callback = callback;
    }
    /**
     * The fab is ignored, so two keys with the same callback and different buttons are equal; a
     * key holding a null callback throws in hashCode and when passed to equals.
     */
    public final boolean equals(Object obj)
    {
        return (obj instanceof FabKey) && ((FabKey) obj).callback.equals(this.callback);
    }
    public final int hashCode()
    {
        return this.callback.hashCode();
    }
}
