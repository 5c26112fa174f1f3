/*
 * WebChromeClient that shows a page's fullscreen view by layering it over the activity's webView
 * inside the webView's FrameLayout parent, and reverses that on exit. The holder shared by the two
 * callbacks keeps the current custom view so onHideCustomView can remove it. Both callbacks throw
 * when the activity's webView is unset and change nothing visible when its parent is not a
 * FrameLayout.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.solvevo.produksivoice.MainActivity;

public final class FullscreenChromeClient extends WebChromeClient
{
    public final ObjectHolder holder;
    public final MainActivity activity;

    public FullscreenChromeClient(ObjectHolder holder, MainActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onHideCustomView()
    {
        ViewParent parent;
        ViewGroup parentView = null;
        MainActivity activity = this.activity;
        View view = activity.webView;
        if (view != null)
        {
            parent = view.getParent();
        }
        else
        {
            // A null webView raises Kotlin's uninitialized-property exception, as reading an unset
            // lateinit property would.
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        if (parent instanceof FrameLayout) {
            parentView = (FrameLayout) parent;
        }
        // Without a FrameLayout parent nothing is changed, and the holder keeps whatever view it
        // has.
        if (parentView == null) {
            return;
        }
        // White overlay hides the transition back from fullscreen
        View flashOverlay = new View(activity);
        flashOverlay.setBackgroundColor(Color.WHITE);
        flashOverlay.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Elevation 999 plus bringToFront keep the overlay above both the webView and the custom
        // view while they are swapped.
        flashOverlay.setElevation(999f);
        parentView.addView(flashOverlay);
        flashOverlay.bringToFront();
        View view2 = activity.webView;
        if (view2 != null)
        {
            view2.setVisibility(View.VISIBLE);
            ObjectHolder holder = this.holder;
            View custom = (View) holder.value;
            if (custom != null)
            {
                // The custom view is the one stored by onShowCustomView; clearing the holder
                // afterwards means a repeated hide removes nothing.
                parentView.removeView(custom);
            }
            holder.value = null;
            // After 150 ms on the main looper, the parent and the overlay are handed to a
            // TaskRunnable2 of kind 4.
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable2(4, parentView, flashOverlay), 150L);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback)
    {
        ViewParent parent;
        ViewGroup parentView = null;
        // Stored before the parent check, so the view stays held even when the early return below
        // skips showing it.
        this.holder.value = view;
        MainActivity activity = this.activity;
        View view2 = activity.webView;
        if (view2 != null)
        {
            parent = view2.getParent();
        }
        else
        {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        if (parent instanceof FrameLayout) {
            parentView = (FrameLayout) parent;
        }
        if (parentView == null) {
            return;
        }
        // Added last to the FrameLayout so it draws over the webView, which becomes INVISIBLE
        // rather than GONE and so keeps its layout space.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentView.addView(view);
        View view3 = activity.webView;
        if (view3 != null)
        {
            view3.setVisibility(View.INVISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }
}
