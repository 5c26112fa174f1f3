/*
 * Owns one menu's popup. It builds the popup lazily, choosing a cascading or standard popup by the
 * display's smaller side, and copies its anchor, gravity, overlap and callback into it. It shows
 * the popup with optional offsets and an animation epicenter around a point. On dismissal,
 * PopupHelperDismissListener calls onDismiss, which drops the popup so the next show builds a new
 * one, then notifies dismissListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solvevo.produksivoice.R;

public class MenuPopupHelper {
    public final Context context;
    public final boolean showOverflow;
    public final int popupStyle;
    public final MenuBuilder menu;
    public MenuPopup popup;
    public MenuPresenterCallback presenterCallback;
    public PopupWindow.OnDismissListener dismissListener;
    public View anchorView;
    public int gravity = Gravity.START;
    public boolean overlapAnchor;

    /**
     * Made with this helper and registered on every popup it builds, so any dismissal resets this
     * helper.
     */
    public final PopupHelperDismissListener internalDismissListener = new PopupHelperDismissListener(this);

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView,
                           boolean showOverflow, int popupStyle, int defStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.showOverflow = showOverflow;
        this.popupStyle = popupStyle;
    }

    /**
     * The popup is built once and reused until onDismiss() clears it. Screens whose smaller side reaches
     * abc_cascading_menus_min_smallest_width get CascadingMenuPopup, and smaller screens get StandardMenuPopup.
     */
    public final MenuPopup getPopup() {
        if (popup == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point sizePoint = new Point();
            DisplayHelper.getRealSize(display, sizePoint);

            // Using the smaller side keeps the choice the same in both orientations.
            int smallestWidth = Math.min(sizePoint.x, sizePoint.y);
            MenuPopup popupImpl;
            if (smallestWidth
                    >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                popupImpl = new CascadingMenuPopup(context, anchorView, popupStyle, showOverflow);
            } else {
                popupImpl = new StandardMenuPopup(context, menu, anchorView, popupStyle, showOverflow);
            }

            // Settings are copied only when the popup is created. Later changes to gravity,
            // overlapAnchor or presenterCallback take effect only after onDismiss() resets it.
            popupImpl.addMenu(menu);
            popupImpl.setOnDismissListener(internalDismissListener);
            popupImpl.setAnchorView(anchorView);
            popupImpl.setCallback(presenterCallback);
            popupImpl.setOverlapAnchor(overlapAnchor);
            popupImpl.setGravity(gravity);
            popup = popupImpl;
        }

        return popup;
    }

    public final boolean isShowing() {
        // False before the first show and after a dismissal, since both leave popup null.
        return popup != null && popup.isShowing();
    }

    /**
     * Clearing popup first makes the next getPopup() build a fresh one, even if the listener shows the
     * menu again.
     */
    public void onDismiss() {
        popup = null;

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public final void showPopup(int x, int y, boolean useOffsets, boolean forceOverflow) {
        MenuPopup popupImpl = getPopup();
        // forceOverflow is set on every show, unlike the settings copied only once in getPopup.
        popupImpl.setForceOverflow(forceOverflow);

        if (useOffsets) {
            // START and END are resolved by layout direction. For right gravity, x moves left by
            // the anchor width.
            int hgrav = Gravity.getAbsoluteGravity(gravity, ViewHelper.getLayoutDirection(anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK;
            // For example, with right gravity, x of 300 and an anchor 100 pixels wide give a
            // horizontal offset of 200, and the epicenter is centred on 200.
            if (hgrav == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            popupImpl.setHorizontalOffset(x);
            popupImpl.setVerticalOffset(y);

            // The epicenter is set only here, so a reused popup shown without offsets keeps any
            // earlier epicenterBounds.
            float density = context.getResources().getDisplayMetrics().density;

            // This is a 48dp square centred on the adjusted point. At density 2.0, halfSize is 48,
            // giving (x-48, y-48, x+48, y+48).
            int halfSize = (int) ((48 * density) / 2);

            popupImpl.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }

        // forceOverflow and the offsets are applied before the popup is shown.
        popupImpl.show();
    }
}
