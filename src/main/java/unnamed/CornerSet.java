package unnamed;

public final class CornerSet
{
    public static final FixedCorner ZERO = new FixedCorner(0.0f);
    public final CornerSpec topLeft;
    public final CornerSpec topRight;
    public final CornerSpec bottomRight;
    public final CornerSpec bottomLeft;

    /**
     * Argument order is topLeft, bottomLeft, topRight, bottomRight, which differs from the field
     * order.
     */
    public CornerSet(CornerSpec topLeft, CornerSpec bottomLeft, CornerSpec topRight, CornerSpec bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
