package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the AndroidX FragmentContainerView: a FrameLayout with the flag the fragment factory sets. */
public class FragmentContainerView extends FrameLayout {
   /** Set by the fragment factory on the containers it creates. */
   public boolean d;

   public FragmentContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }
}
