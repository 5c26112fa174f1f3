/*
 * Lets a caller read one form's dimensions and its layout params without knowing which form it is.
 */
package unnamed;

import android.view.ViewGroup;

/** The size and paddings of one form of an extended floating action button. */
public interface FabSizeProvider {
    int getWidth();

    int getHeight();

    int getStartPadding();

    int getEndPadding();

    ViewGroup.LayoutParams createLayoutParams();
}
