/*
 * Immutable set of the four corner sizes of a shape, with ZERO as a shared zero-size corner.
 */
package unnamed;

public final class CornerSet
{
    public static final AbsoluteCornerSize ZERO = new AbsoluteCornerSize(0.0f);
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomRight;
    public final CornerSize bottomLeft;

    /**
     * Parameters come as topLeft, bottomLeft, topRight, bottomRight, which differs from the field
     * order; callers must follow the parameter order.
     */
    public CornerSet(CornerSize topLeft, CornerSize bottomLeft, CornerSize topRight, CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
