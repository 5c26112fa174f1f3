package unnamed;

/** Turns one corner size into another. */
public interface CornerTransform {
    CornerSpec apply(CornerSpec corner);
}
