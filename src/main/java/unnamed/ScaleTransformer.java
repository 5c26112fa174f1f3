package unnamed;

public final class ScaleTransformer implements CornerTransform {
    public final float mScaleFactor;

    public ScaleTransformer(float f) {
        this.mScaleFactor = f;
    }

    @Override // unnamed.CornerTransform
    public final CornerSpec apply(CornerSpec corner) {
        // Relative corners pass through unchanged. All other corners are wrapped in AdjustedCorner
        // with the scale factor.
        if (corner instanceof RelativeCorner) {
            return corner;
        }
        return new AdjustedCorner(this.mScaleFactor, corner);
    }
}
