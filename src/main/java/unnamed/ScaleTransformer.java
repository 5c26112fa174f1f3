package unnamed;

public final class ScaleTransformer implements CornerTransform {
    public final float mScaleFactor;

    public ScaleTransformer(float scaleFactor) {
        this.mScaleFactor = scaleFactor;
    }

    @Override // unnamed.CornerTransform
    public final CornerSize apply(CornerSize corner) {
        // Relative corners pass through unchanged. All other corners are wrapped in ScaledCornerSize
        // with the scale factor.
        if (corner instanceof RelativeCornerSize) {
            return corner;
        }
        return new ScaledCornerSize(this.mScaleFactor, corner);
    }
}
