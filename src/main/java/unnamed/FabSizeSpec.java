/*
 * Reports the size, paddings and layout params of an ExtendedFloatingActionButton in one of two
 * states, chosen by kind. Kind 0 gives collapsed metrics, and any other value gives extended
 * metrics taken from the button's current measurement and extended paddings. Each method switches
 * on the same final kind, so one instance describes a single state for its whole life.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabSizeSpec implements FabSizeProvider {
    public final int kind;
    public final ExtendedFloatingActionButton button;

    public FabSizeSpec(ExtendedFloatingActionButton extendedFloatingActionButton, int kind) {
        this.kind = kind;
        this.button = extendedFloatingActionButton;
    }

    @Override // unnamed.FabSizeProvider
    public final int getHeight() {
        int kind = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
        // Collapsed height equals the collapsed size, matching the collapsed width, so the button
        // is square. Otherwise the last measured height is used.
        switch (kind) {
            case 0:
                return extendedFloatingActionButton.getCollapsedSize();
            default:
                return extendedFloatingActionButton.getMeasuredHeight();
        }
    }

    @Override // unnamed.FabSizeProvider
    public final int getStartPadding() {
        int kind = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
        switch (kind) {
            // Start and end both use the single collapsed padding, so the collapsed content is
            // padded evenly on each side.
            case 0:
                return extendedFloatingActionButton.getCollapsedPadding();
            default:
                return extendedFloatingActionButton.extendedPaddingStart;
        }
    }

    @Override // unnamed.FabSizeProvider
    public final int getEndPadding() {
        int kind = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
        switch (kind) {
            case 0:
                return extendedFloatingActionButton.getCollapsedPadding();
            default:
                return extendedFloatingActionButton.extendedPaddingEnd;
        }
    }

    @Override // unnamed.FabSizeProvider
    public final int getWidth() {
        int kind = this.kind;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
        switch (kind) {
            case 0:
                return extendedFloatingActionButton.getCollapsedSize();
            default:
                // Swaps two collapsed paddings in the measured width for the extended start and
                // end paddings. For example, measured 200, collapsed padding 16, start 20 and end
                // 24 give 200 - 32 + 24 + 20 = 212.
                return (extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.getCollapsedPadding() * 2)) + extendedFloatingActionButton.extendedPaddingEnd + extendedFloatingActionButton.extendedPaddingStart;
        }
    }

    @Override // unnamed.FabSizeProvider
    public final ViewGroup.LayoutParams createLayoutParams() {
        // The collapsed button is square, with collapsed size on both sides. The extended button
        // sizes to its content in both directions.
        switch (this.kind) {
            case 0:
                ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
                return new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
            default:
                return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
