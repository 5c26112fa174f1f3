/*
 * Robolectric tests, with native graphics so bitmaps are really drawn, for Material component
 * pieces: FAB animation listeners and size specs, corner sizes, a drawable that clips out a
 * rectangle, the app bar fling runnable, background work delivered through a Handler, bottom app
 * bar menu translation, navigation menu accessibility, toggle button ordering and a type-mixing
 * evaluator. frameAt runs a listener for one chosen animation fraction, and SQUARE gives drawables
 * a shape with all corners zero.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.PopupMenu;
import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.*;
import com.google.android.material.floatingactionbutton.*;
import com.google.android.material.internal.NavigationMenuView;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialTest {
   private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
   private static final CornerSet SQUARE = new CornerSet(CornerSet.ZERO, CornerSet.ZERO, CornerSet.ZERO, CornerSet.ZERO);

   /**
    * setCurrentFraction calls the update listener at once, and with the interpolator set to null
    * the value is linear, so a test can check a single frame without running the animator.
    */
   private static ValueAnimator frameAt(float fraction, ValueAnimator.AnimatorUpdateListener listener) {
      ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
      a.setInterpolator(null);
      a.addUpdateListener(listener);
      a.setCurrentFraction(fraction);
      return a;
   }

   @Test
   public void fabElevationRunsFromCurrentToTargetInWholeSteps() {
      ElevatedDrawable d = new ElevatedDrawable(new DrawableModel(SQUARE, Color.RED));
      d.setElevation(2f);
      FabController c = new FabController(new FloatingActionButton(activity), d);
      FabAnimationListener l = new FabAnimationListener(c) {
         // The anonymous subclass supplies the target 8, and the start is the drawable's current
         // elevation of 2.
         public float getTargetValue() { return 8f; }
      };
      // At fraction 0.6 the value is 2 + 0.6 × 6 = 5.6, which is applied as the whole number 5.
      ValueAnimator a = frameAt(0.6f, l);
      assertEquals(5f, d.state.elevation, 0f);
      // The end callback sets the exact target whatever the last frame was.
      l.onAnimationEnd(a);
      assertEquals(8f, d.state.elevation, 0f);
   }

   @Test
   public void fabFadesInTheFirstFifthAndScalesButtonAndImage() {
      FloatingActionButton fab = new FloatingActionButton(activity);
      ShapeDrawable image = new ShapeDrawable();
      image.setIntrinsicWidth(10);
      image.setIntrinsicHeight(20);
      fab.setImageDrawable(image);
      fab.setScaleType(ImageView.ScaleType.MATRIX);
      fab.layout(0, 0, 50, 50);
      FabController c = new FabController(fab, null);
      frameAt(0.1f, new FabAnimatorListener(c, 0f, 1f, 1f, 2f, 0f, 1f, 3f, new Matrix()));
      // Fading in over the first fifth means alpha at fraction 0.1 is 0.1 / 0.2 = 0.5.
      assertEquals(0.5f, fab.getAlpha(), 1e-5f);
      assertEquals(1.1f, fab.getScaleX(), 1e-5f);
      assertEquals(0.2f, fab.getScaleY(), 1e-5f);
      assertEquals(1.2f, c.imageScale, 1e-5f);
      float[] p = {0f, 0f};
      fab.getImageMatrix().mapPoints(p);
      // The image matrix scales by 1.2 about the drawable's centre (5, 10), so the origin maps to
      // 5 − 1.2 × 5 = −1 and 10 − 1.2 × 10 = −2.
      assertArrayEquals(new float[] {-1f, -2f}, p, 1e-4f);
   }

   @Test
   public void fabKeysMatchByCallbackAndSizeSpecsDescribeBothForms() {
      FabCallback cb = new FabCallback() {};
      FabKey k = new FabKey(new FloatingActionButton(activity), cb);
      // Keys compare and hash by callback alone, so a null button still matches, while a different
      // callback object does not.
      assertEquals(k, new FabKey(null, cb));
      assertEquals(k.hashCode(), new FabKey(null, cb).hashCode());
      assertNotEquals(k, new FabKey(null, new FabCallback() {}));
      ExtendedFloatingActionButton b = new ExtendedFloatingActionButton(activity);
      b.setMinimumHeight(56);
      b.extendedPaddingStart = 16;
      b.extendedPaddingEnd = 20;
      b.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
      // Kind 0 describes the collapsed form, a 56 square with half of 56 as each padding; kind 1
      // the extended form, with the paddings set on the button and a WRAP_CONTENT (−2) layout
      // height.
      for (int kind = 0; kind < 2; kind++) {
         FabSizeSpec s = new FabSizeSpec(b, kind);
         assertEquals(kind == 0 ? List.of(56, 56, 28, 28, 56) : List.of(180, 60, 16, 20, -2),
               List.of(s.getWidth(), s.getHeight(), s.getStartPadding(), s.getEndPadding(), s.createLayoutParams().height));
      }
   }

   @Test
   public void scalingWrapsFixedCornersAndPassesRelativeOnes() {
      ScaleTransformer t = new ScaleTransformer(2f);
      // An absolute size of 3 scaled by 2 gives 6 whatever bounds are passed, while a relative
      // size comes back as the same object, unscaled.
      assertEquals(6f, t.apply(new AbsoluteCornerSize(3f)).getSize(new RectF(0, 0, 40, 100)), 0f);
      CornerSize relative = new RelativeCornerSize(0.5f);
      assertSame(relative, t.apply(relative));
   }

   @Test
   public void rectClipDrawableLeavesItsRectangleOutAndRedrawsOnlyOnChange() {
      RectClipDrawable d = new RectClipDrawable(new DrawableModel(SQUARE, Color.RED));
      int[] invalidated = {0};
      Drawable.Callback cb = new Drawable.Callback() {
         public void invalidateDrawable(Drawable who) { invalidated[0]++; }
         public void scheduleDrawable(Drawable who, Runnable what, long when) {}
         public void unscheduleDrawable(Drawable who, Runnable what) {}
      };
      d.setCallback(cb);
      d.setBounds(0, 0, 100, 100);
      // Setting the same bounds twice invalidates only once, because unchanged bounds skip the
      // redraw.
      d.setRectBounds(20, 20, 60, 60);
      d.setRectBounds(20, 20, 60, 60);
      assertEquals(1, invalidated[0]);
      Bitmap bm = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
      d.draw(new Canvas(bm));
      // Red fills the drawable except inside the clipped rectangle, where the bitmap keeps its
      // transparent 0.
      assertEquals(Color.RED, bm.getPixel(10, 10));
      assertEquals(0, bm.getPixel(40, 40));
      // Held before mutate: mutate gives the drawable its own state, so later bound changes leave
      // this rect at its old value.
      RectF shared = d.state.rect;
      d.mutate();
      // Empty bounds clip nothing, so the centre pixel is drawn red on the next draw.
      d.setRectBounds(0, 0, 0, 0);
      assertEquals(new RectF(20, 20, 60, 60), shared);
      d.draw(new Canvas(bm));
      assertEquals(Color.RED, bm.getPixel(40, 40));
   }

   @Test
   public void flingMovesTheBarEachFrameThenSnapsItAndUpdatesItsLift() {
      CoordinatorLayout parent = new CoordinatorLayout(activity);
      AppBarLayout bar = new AppBarLayout(activity);
      parent.addView(bar, -1, 200);
      activity.setContentView(parent);
      // Runs the pending layout so the bar has its 200 px height before the fling starts.
      shadowOf(Looper.getMainLooper()).idle();
      bar.liftOnScroll = true;
      bar.setActivated(true);
      AppBarLayout.BaseBehavior behavior = new AppBarLayout.BaseBehavior();
      behavior.scroller = new OverScroller(activity);
      // The scroller moves 150 up over 100 ms; the runnable applies its current position and
      // schedules the next frame.
      behavior.scroller.startScroll(0, 0, 0, -150, 100);
      new BehaviorRunnable(behavior, parent, bar).run();
      // The frames that follow carry the bar to -150, past half its height, so the end snaps it hidden.
      shadowOf(Looper.getMainLooper()).idle();
      // Snapped fully hidden at minus the bar's height, and the lift state, seen as activated, is
      // turned off.
      assertEquals(-200f, bar.getTranslationY(), 0f);
      assertFalse(bar.isActivated());
   }

   @Test
   public void failedBackgroundWorkDeliversNullThroughTheHandler() {
      BehaviorRunnable r = new BehaviorRunnable();
      List<Object> got = new ArrayList<>();
      // The supplier throws IOException; run catches it and passes null on instead of the
      // exception.
      r.source = (ResultSupplier) () -> { throw new IOException(); };
      r.target = (ResultConsumer) got::add;
      r.owner = new Handler(Looper.getMainLooper());
      r.run();
      // Nothing arrives during run, because the result is posted to owner and delivered only when
      // the main looper runs.
      assertTrue(got.isEmpty());
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Collections.singletonList(null), got);
   }

   @Test
   public void animationStateIsAppliedBeforeTheAnimatorStarts() {
      View v = new View(activity);
      ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
      float[] firstFrame = new float[2];
      a.addUpdateListener(x -> { firstFrame[0] = v.getAlpha(); firstFrame[1] = v.getTranslationY(); });
      // The state's alpha and translation are set on the view before start, so the first update
      // already sees 0.25 and 40.
      new BehaviorRunnable(v, null, new AnimationState(0.25f, 40f), a).run();
      assertTrue(a.isStarted());
      assertArrayEquals(new float[] {0.25f, 40f}, firstFrame, 0f);
   }

   @Test
   public void menuTranslationIsWorkedOutWhenTheTaskRuns() {
      BottomAppBar bar = new BottomAppBar(activity);
      ActionMenuView menu = new ActionMenuView(activity);
      // Created before the menu is laid out, so the translation must come from the menu's position
      // at run time, not at construction.
      Runnable task = new BottomAppBarTranslateTask(bar, menu, 1, true);
      menu.layout(300, 0, 400, 50);
      task.run();
      // With 1 the menu moves left by its 300 px left edge; with 0 its translation returns to
      // none.
      assertEquals(-300f, menu.getTranslationX(), 0f);
      new BottomAppBarTranslateTask(bar, menu, 0, true).run();
      assertEquals(0f, menu.getTranslationX(), 0f);
   }

   @Test
   public void navigationMenuReportsItsItemRowsAsOneColumn() {
      NavigationMenuView view = new NavigationMenuView(activity);
      NavigationMenuPresenter presenter = new NavigationMenuPresenter();
      Menu menu = new PopupMenu(activity, view).getMenu();
      presenter.adapter.items.add(menu.add("a"));
      // The null entry is not counted as a row, so three entries give 2 rows in one column that is
      // not hierarchical.
      presenter.adapter.items.add(null);
      presenter.adapter.items.add(menu.addSubMenu("b").getItem());
      // Constructing the delegate installs it on view, which then reports the collection info.
      new NavigationAccessibilityDelegate(presenter, view);
      AccessibilityNodeInfo.CollectionInfo info = view.createAccessibilityNodeInfo().getCollectionInfo();
      assertEquals(List.of(2, 1, false), List.of(info.getRowCount(), info.getColumnCount(), info.isHierarchical()));
   }

   @Test
   public void toggleButtonsSortUncheckedFirstThenUnpressedThenByChildOrder() {
      MaterialButtonToggleGroup g = new MaterialButtonToggleGroup(activity);
      List<MaterialButton> buttons = new ArrayList<>();
      for (int i = 0; i < 4; i++) {
         buttons.add(new MaterialButton(activity));
         g.addView(buttons.get(i));
      }
      // Expected order: the two untouched buttons in child order, then the pressed one, then the
      // checked one.
      List<MaterialButton> expected = List.of(buttons.get(2), buttons.get(3), buttons.get(1), buttons.get(0));
      buttons.get(0).checked = true;
      buttons.get(1).setPressed(true);
      buttons.sort(new ItemOrderComparator(g, 1));
      assertEquals(expected, buttons);
   }

   @Test
   public void evaluatorSnapsSmallFloatsAndFillsTheSharedRect() {
      MultiTypeEvaluator f = new MultiTypeEvaluator();
      f.target = new FloatEvaluator();
      // Small results snap to 0: halfway from 0 to 0.1 is 0.05 and is reported as 0, while halfway
      // to 1 stays 0.5.
      assertEquals(0f, (Float) f.evaluate(0.5f, 0f, 0.1f), 0f);
      assertEquals(0.5f, (Float) f.evaluate(0.5f, 0f, 1f), 0f);
      Rect shared = new Rect();
      // Given a shared Rect, the evaluator fills it and returns that same object; each edge is
      // halfway, for example the bottom is 10 + 0.5 × 31 = 25.5, cut to 25.
      assertSame(shared, new MultiTypeEvaluator(shared).evaluate(0.5f, new Rect(0, 0, 10, 10), new Rect(10, 20, 30, 41)));
      assertEquals(new Rect(5, 10, 20, 25), shared);
   }
}
