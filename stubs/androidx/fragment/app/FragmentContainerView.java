/*
 * Nothing here reads the flag to change drawing order.
 */
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the AndroidX FragmentContainerView: a FrameLayout with the flag the fragment factory sets. */
public class FragmentContainerView extends FrameLayout {
   /**
    * Whether disappearing fragment views draw before the others; the fragment factory sets it on
    * the containers it creates.
    */
   public boolean drawDisappearingViewsFirst;

   public FragmentContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }
}
