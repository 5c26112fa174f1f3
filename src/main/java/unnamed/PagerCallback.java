package unnamed;

/** A callback tied to a ViewPager. */
public interface PagerCallback {
}
