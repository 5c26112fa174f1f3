package unnamed;

/** The framework attributes read from fragment containers and fragment tags, in ascending id order. */
public abstract class FragmentStyleable {
   /** 0: android:name (the class), 1: android:tag. */
   public static final int[] FRAGMENT_CONTAINER_VIEW = {android.R.attr.name, android.R.attr.tag};
   /** 0: android:name (the class), 1: android:id, 2: android:tag. */
   public static final int[] FRAGMENT = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
}
