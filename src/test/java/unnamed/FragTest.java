/*
 * Robolectric unit tests for fragment inflation, observer resolution, counting started activities,
 * back-gesture callbacks, emoji input handling, a values view over a keyed store, integer ranges
 * and small runnables. Each test builds its objects directly, often setting package-visible
 * fields, and checks results through behaviour or those same fields. ObserverResolver,
 * ObserverRegistry, ProcessLifecycleState and EmojiManager keep static state, so the tests read
 * counters relative to their start and clear EmojiManager.instance after use.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import androidx.fragment.app.FragmentContainerView;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FragTest {
   /**
    * Obs and Child declare no handler methods; Child gets its resolution through Obs.
    */
   static class Obs implements GenericObserver {}
   static class Child extends Obs {}
   static class Annotated implements GenericObserver { @OnEventHandler void on() {} }
   /**
    * Public with a no-argument constructor so the factory can create it from its class name; the
    * TextView it returns becomes the inflated view.
    */
   public static class Shown extends BaseFragment { @Override public View onCreateView(android.content.Context c) { return new TextView(c); } }

   final android.app.Application app = RuntimeEnvironment.getApplication();

   @Test public void fragmentFactory() {
      HostFragmentManager m = new HostFragmentManager();
      FragmentViewFactory f = new FragmentViewFactory(m);
      String box = FragmentContainerView.class.getName();
      // A FragmentContainerView with no attributes is created and set to draw disappearing views
      // first.
      assertTrue(((FragmentContainerView) f.onCreateView(box, app, Robolectric.buildAttributeSet().build())).drawDisappearingViewsFirst);
      // Naming a fragment class on a container without an id is rejected with the message checked
      // below.
      try {
         f.onCreateView(box, app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.name, "unnamed.BaseFragment").addAttribute(android.R.attr.tag, "t").build());
         fail();
      } catch (IllegalStateException e) {
         assertEquals("FragmentContainerView must have an android:id to add Fragment unnamed.BaseFragment with tag t", e.getMessage());
      }
      // A class that is not a fragment, or no class at all, yields null instead of an exception.
      assertNull(f.onCreateView("fragment", app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.name, "java.lang.String").build()));
      assertNull(f.onCreateView("fragment", app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.name, "no.Such").build()));
      // A tag not seen before creates the fragment and returns its view.
      View shown = f.onCreateView("fragment", app, Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.name, "unnamed.FragTest$Shown").addAttribute(android.R.attr.tag, "t").build());
      assertTrue(shown instanceof TextView);
      // Reusing tag t for another class throws; under the fresh tag u the fragment is added
      // although null comes back, which is why added holds 2 entries.
      assertThrows(IllegalArgumentException.class, () -> f.onCreateView("fragment", app, Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.name, "unnamed.BaseFragment").addAttribute(android.R.attr.tag, "t").build()));
      assertNull(f.onCreateView("fragment", app, Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.name, "unnamed.BaseFragment").addAttribute(android.R.attr.tag, "u").build()));
      assertEquals(2, m.fragmentStore.added.size());
      // The attribute-less container that worked at the start throws IllegalStateException now
      // that fragments have been added to m.
      assertThrows(IllegalStateException.class, () -> f.onCreateView(box, app, Robolectric.buildAttributeSet().build()));
      // A container with an id keeps the fragment its class names, under the container's tag.
      HostFragmentManager m2 = new HostFragmentManager();
      View held = new FragmentViewFactory(m2).onCreateView(box, app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@android:id/text1")
            .addAttribute(android.R.attr.name, "unnamed.BaseFragment").addAttribute(android.R.attr.tag, "t").build());
      // The id reference resolves to android.R.id.text1 and is set on the returned container.
      assertEquals(android.R.id.text1, held.getId());
      assertEquals("t", ((BaseFragment) m2.fragmentStore.added.get(0)).tag);
   }

   @Test public void observerKinds() throws Exception {
      // Obs has no handler methods, so it resolves to kind 2 with the adapter constructor, and
      // instantiate calls that constructor with the observer.
      assertEquals(2, ObserverResolver.resolveCallbackKind(Obs.class));
      assertTrue(ObserverResolver.instantiate(FragTest_Obs_LifecycleAdapter.class.getDeclaredConstructor(Obs.class), new Obs()) instanceof FragTest_Obs_LifecycleAdapter);
      // The resolved constructor list is cached per class in callbackInfo.
      assertEquals(List.of(FragTest_Obs_LifecycleAdapter.class.getDeclaredConstructor(Obs.class)), ObserverResolver.callbackInfo.get(Obs.class));
      assertEquals(2, ObserverResolver.resolveCallbackKind(Child.class));
      // Child resolves through its superclass and shares the same list.
      assertEquals(ObserverResolver.callbackInfo.get(Obs.class), ObserverResolver.callbackInfo.get(Child.class));
      assertEquals(1, ObserverResolver.resolveCallbackKind(Annotated.class));
      // Resolution also records in ObserverRegistry that Annotated has event methods.
      assertEquals(Boolean.TRUE, ObserverRegistry.instance.hasEventMethods.get(Annotated.class));
   }

   @Test public void activityCallbacksCountStarted() {
      // The callbacks raise the static startedCounter when an activity starts and lower it when it
      // stops, so the test compares against the value read before.
      app.registerActivityLifecycleCallbacks(new ActivityCallbacks());
      int before = ProcessLifecycleState.startedCounter;
      ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
      assertEquals(before + 1, ProcessLifecycleState.startedCounter);
      a.pause().stop();
      assertEquals(before, ProcessLifecycleState.startedCounter);
   }

   @Test public void backEventsHandedOn() {
      StringBuilder log = new StringBuilder();
      // createCallback takes the started, progressed, invoked and cancelled handlers in that
      // order; each appends a letter, plus the progress for events, so the log shows both call
      // order and values.
      OnBackAnimationCallback cb = (OnBackAnimationCallback) BackCallbackFactory.INSTANCE.createCallback(
            e -> log.append("s").append(e.getProgress()), e -> log.append("p").append(e.getProgress()), () -> log.append("i"), () -> log.append("c"));
      cb.onBackStarted(new BackEvent(0, 0, 0f, BackEvent.EDGE_LEFT));
      cb.onBackProgressed(new BackEvent(0, 0, 0.5f, BackEvent.EDGE_LEFT));
      cb.onBackCancelled();
      cb.onBackInvoked();
      assertEquals("s0.0p0.5ci", log.toString());
   }

   @Test public void emojiConnection() {
      // A flatbuffer: root at 12, vtable at 4 naming one field (the version, 7) at table + 4.
      ByteBuffer b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).putInt(0, 12)
            .putShort(4, (short) 6).putShort(6, (short) 8).putShort(8, (short) 4).putInt(12, 8).putInt(16, 7);
      // Installing a loaded instance before the input connection is built lets the connection
      // write the metadata version, 7, into info.extras; the instance is cleared right after so
      // other tests see none.
      EmojiManager.instance = new EmojiManager();
      EmojiManager.instance.loaded(new EmojiHelper(new MetadataRepo(new MetadataList(b))));
      EditText t = new EditText(app);
      SpannableStringBuilder s = new SpannableStringBuilder("ab:)c");
      // The ImageSpan covers indices 2 to 4, the two characters :), and the cursor is placed at
      // its end.
      s.setSpan(new ImageSpan(new ColorDrawable()), 2, 4, 0);
      t.setText(s);
      t.setSelection(4);
      EditorInfo info = new EditorInfo();
      EmojiInputConnection ic = new EmojiInputConnection(info, t.onCreateInputConnection(new EditorInfo()), t);
      EmojiManager.instance = null;
      assertEquals(7, info.extras.getInt("android.support.text.emoji.emojiCompat_metadataVersion"));
      // Deleting one character before the cursor removes the whole span, both characters, leaving
      // abc.
      assertTrue(ic.deleteSurroundingText(1, 0));
      assertEquals("abc", t.getText().toString());
      t.setSelection(3);
      // With the cursor after c, deleting one code point removes only c.
      assertTrue(ic.deleteSurroundingTextInCodePoints(1, 0));
      assertEquals("ab", t.getText().toString());
   }

   @Test public void emojiLoadFailures() throws Exception {
      List<Throwable> failures = new ArrayList<>();
      // Only onFailed is overridden; the list collects each reported Throwable in order.
      MetadataLoadCallback state = new MetadataLoadCallback() { @Override public void onFailed(Throwable t) { failures.add(t); } };
      ThreadPoolExecutor ex = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
      // With no font provider registered, run reports the failure at once and shuts the executor
      // down itself.
      new TaskRunnable(new EmojiLoaderConfig(app), state, ex, 0).run();
      assertEquals("EmojiCompat font provider not available on this device.", failures.get(0).getMessage());
      assertTrue(ex.isShutdown());
      // With a provider the load runs on the executor handed over; its failure reaches state too.
      ResolveInfo ri = new ResolveInfo();
      ri.providerInfo = new ProviderInfo();
      ri.providerInfo.authority = ri.providerInfo.packageName = "fonts";
      ri.providerInfo.applicationInfo = new ApplicationInfo();
      ri.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
      // Registering a system app as the handler of the load-font action makes a provider
      // available.
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), ri);
      ThreadPoolExecutor ex2 = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
      new TaskRunnable(new EmojiLoaderConfig(app), state, ex2, 0).run();
      // The load runs on ex2 and shuts it down when finished, so termination within 5 seconds
      // shows the work ended; the second failure is NameNotFoundException, as no package named
      // fonts is installed.
      assertTrue(ex2.awaitTermination(5, TimeUnit.SECONDS));
      assertTrue(failures.get(1) instanceof PackageManager.NameNotFoundException);
   }

   @Test public void storeValuesView() {
      IndexedStore s = new IndexedStore();
      // Putting a again replaces its value, leaving the values 4, 2, 2, 3 for a, b, c, d.
      s.put("a", 1); s.put("b", 2); s.put("c", 2); s.put("d", 3); s.put("a", 4);
      StoreCollectionView v = new StoreCollectionView(s);
      // removeAll drops every entry whose value is 2, both b and c, and reports a change.
      assertTrue(v.removeAll(List.of(2)));
      assertArrayEquals(new Integer[] {4, 3}, v.toArray(new Integer[0]));
      Iterator it = v.iterator();
      it.next();
      // Removing through the iterator deletes key a, and a second remove without next throws; d
      // moves to index 0 and the iterator still returns its value 3 next.
      it.remove();
      assertThrows(IllegalStateException.class, it::remove);
      assertEquals("d", s.valueAt(0, 0));
      assertEquals(3, it.next());
      assertFalse(it.hasNext());
      // retainAll with an empty list removes everything left.
      assertTrue(v.retainAll(List.of()));
      assertTrue(v.isEmpty());
   }

   @Test public void intRanges() {
      // A range whose start is past its end equals EMPTY and hashes the same, whatever its bounds.
      assertEquals(IntRange.EMPTY, new IntRange(9, 3, 1));
      assertEquals(IntRange.EMPTY.hashCode(), new IntRange(9, 3, 1).hashCode());
      assertNotEquals(new IntRange(2, 5, 1), new IntRange(2, 6, 1));
      // toString joins start and end with two dots, and last is the final value the step reaches:
      // 1, 4, 7 stops before 9, and 9, 6, 3 ends at 3.
      assertEquals("2..5", new IntRange(2, 5, 1).toString());
      assertEquals(7, new IntProgression(1, 9, 3).last);
      assertEquals(3, new IntProgression(9, 1, -3).last);
   }

   @Test public void taskRunnable2Cases() {
      List<Runnable> queue = new ArrayList<>();
      // CompletionHandler passes tasks to queue::add one at a time: the second task is held back
      // until the first has run, even when the first throws.
      CompletionHandler serial = new CompletionHandler(queue::add);
      StringBuilder log = new StringBuilder();
      serial.execute(() -> { log.append(1); throw new IllegalStateException(); });
      serial.execute(() -> log.append(2));
      assertEquals(1, queue.size());
      assertThrows(IllegalStateException.class, () -> queue.get(0).run());
      queue.get(1).run();
      assertEquals("12", log.toString());
      TextView tv = new TextView(app);
      // Code 5 applies the typeface to the TextView target.
      new TaskRunnable2(5, new TypefaceTarget(tv), Typeface.MONOSPACE).run();
      assertSame(Typeface.MONOSPACE, tv.getTypeface());
      View v = new View(app);
      v.setTag(0x7f000002, "old");
      // Code 9 with a TagConfig sets a Long under the first tag id and clears the second tag id on
      // each view in the array.
      new TaskRunnable2(9, new TagConfig(0x7f000001, 0x7f000002), new View[] {v}).run();
      assertTrue(v.getTag(0x7f000001) instanceof Long);
      assertNull(v.getTag(0x7f000002));
   }
}

/**
 * observerKinds expects ObserverResolver to find this one-argument constructor for Obs and cache
 * it.
 */
class FragTest_Obs_LifecycleAdapter {
   FragTest_Obs_LifecycleAdapter(FragTest.Obs o) {}
}
