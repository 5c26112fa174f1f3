/*
 * Robolectric tests for the popup menu classes: the adapter listing a MenuBuilder's items,
 * MenuPopupHelper choosing a single or a cascading popup by screen width, the hover task that
 * swaps open submenus, drag forwarding from an anchor into a popup list, and the touch listener
 * that resizes a long popup. setUp puts a 200 × 100 anchor button in a FrameLayout content view
 * and idles the main looper, so the anchor is laid out before any test reads positions.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    private Activity activity;
    private Button anchor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent event(int action, float x, float y) {
        // Down time, event time and meta state are all 0; x and y are relative to the view the
        // listener receives.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * Items are labelled item 0, item 1 and so on, which the adapter test reads back.
     */
    private static MenuBuilder menu(int count) {
        MenuBuilder menu = new MenuBuilder();
        for (int i = 0; i < count; i++) {
            menu.items.add(new AppMenuItem("item " + i));
        }
        return menu;
    }

    /**
     * The popup gets an adapter over the menu and the shared anchor but is not shown.
     */
    private ListPopup listPopup(MenuBuilder menu) {
        ListPopup popup = new ListPopup(activity, 0);
        popup.adapter = new MenuItemAdapter(new ListMenuController(menu, LayoutInflater.from(activity)));
        popup.anchor = anchor;
        return popup;
    }

    @Test
    public void adapterHidesExpandedItem() {
        MenuBuilder menu = menu(4);
        // Marking item 2 as expanded removes it from the adapter, giving a count of 3, and later
        // positions shift by one, so position 2 is item 3.
        menu.expandedItem = menu.items.get(2);
        MenuItemAdapter adapter = new MenuItemAdapter(new ListMenuController(menu, LayoutInflater.from(activity)));
        assertEquals(3, adapter.getCount());
        assertSame(menu.items.get(3), adapter.getItem(2));
        MenuItemView row = (MenuItemView) adapter.getView(2, null, new FrameLayout(activity));
        assertEquals("item 3", row.getText().toString());
        menu.expandedItem = null;
        // Clearing the expanded item needs notifyDataSetChanged before the adapter counts all 4
        // again.
        adapter.notifyDataSetChanged();
        assertEquals(4, adapter.getCount());
        assertSame(menu.items.get(2), adapter.getItem(2));
    }

    /**
     * At xhdpi one dp is two px, which the epicenter bounds below depend on.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void helperShowsSingleListOnSmallScreensAndResetsOnDismiss() {
        MenuBuilder menu = menu(2);
        MenuPopupHelper helper = new MenuPopupHelper(activity, menu, anchor, false, 0, 0);
        boolean[] dismissed = {false};
        helper.dismissListener = () -> dismissed[0] = true;
        helper.gravity = Gravity.END;
        // With offsets 300 and 200 the centre lands at x 100, y 200, and ± 48 px gives 52 to 148
        // across and 152 to 248 down.
        helper.showPopup(300, 200, true, false);
        assertTrue(helper.popup instanceof StandardMenuPopup);
        assertTrue(helper.isShowing());
        // Right gravity moves x left by the anchor's width; the epicenter is 48dp (96px) square.
        assertEquals(new Rect(52, 152, 148, 248), helper.popup.epicenterBounds);
        // Closing the menu dismisses the popup, and the helper drops it and calls its
        // dismissListener.
        menu.close(true);
        assertFalse(helper.isShowing());
        assertNull(helper.popup);
        assertTrue(dismissed[0]);
    }

    /**
     * The wide-screen qualifier makes the helper pick CascadingMenuPopup; at the default density
     * 48 dp is 48 px, so centred on 10, 20 the bounds are −14 to 34 and −4 to 44.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void helperCascadesOnWideScreens() {
        MenuPopupHelper helper = new MenuPopupHelper(activity, menu(2), anchor, false, 0, 0);
        helper.showPopup(10, 20, true, false);
        CascadingMenuPopup popup = (CascadingMenuPopup) helper.popup;
        assertSame(popup, helper.getPopup());
        assertTrue(helper.isShowing());
        PopupWindow window = popup.showing.get(0).window.popupWindow;
        assertEquals(new Rect(-14, -4, 34, 44), window.getEpicenterBounds());
    }

    @Test
    public void hoverTaskClosesOpenSubmenuAndOpensHovered() {
        MenuBuilder root = menu(3);
        MenuBuilder first = menu(1);
        MenuBuilder second = menu(1);
        // Items 0 and 1 open the submenus first and second; item 2 has none.
        root.items.get(0).subMenu = first;
        root.items.get(1).subMenu = second;
        CascadingMenuPopup popup = new CascadingMenuPopup(activity, anchor, 0, false);
        popup.addMenu(root);
        popup.show();
        idle();
        // Performing item 0 opens its submenu as a second entry in showing.
        assertTrue(root.performItemAction(root.items.get(0), popup, 4));
        CascadingMenuInfo open = popup.showing.get(1);
        MenuItemHoverListener hover = new MenuItemHoverListener(popup);
        // Hovering item 1 while first's submenu is open closes that window and opens second in its
        // place, so there are still two entries.
        new MainActivityTask(hover, open, root.items.get(1), root).run();
        assertFalse(open.window.isShowing());
        assertEquals(2, popup.showing.size());
        assertSame(second, popup.showing.get(1).menu);
        assertFalse(popup.shouldCloseImmediately);
        // A disabled item only closes the open submenu.
        root.items.get(0).enabled = false;
        // The open entry here is second's, which gets closed while the root popup stays.
        new MainActivityTask(hover, popup.showing.get(1), root.items.get(0), root).run();
        assertEquals(1, popup.showing.size());
        assertTrue(popup.isShowing());
    }

    @Test
    public void dragOutOfViewIsForwardedToPopupList() {
        MenuBuilder menu = menu(3);
        ListPopup popup = listPopup(menu);
        Object[] clicked = {null};
        popup.itemClickListener = (parent, view, position, id) -> clicked[0] = parent.getItemAtPosition(position);
        // The overrides give the listener the popup to forward to and show it when forwarding
        // starts.
        ForwardingTouchListener listener = new ForwardingTouchListener(anchor) {
            @Override
            public ListPopup getPopup() {
                return popup;
            }

            @Override
            public boolean onForwardingStarted() {
                popup.show();
                return true;
            }
        };
        // A down inside the anchor does not start forwarding.
        assertFalse(listener.onTouch(anchor, event(MotionEvent.ACTION_DOWN, 10, 10)));
        // Dragging to y 300, below the 100 px anchor, starts forwarding and shows the popup.
        assertTrue(listener.onTouch(anchor, event(MotionEvent.ACTION_MOVE, 10, 300)));
        idle();
        PopupListView list = popup.getListView();
        View row = list.getChildAt(1);
        int[] src = new int[2];
        int[] dst = new int[2];
        anchor.getLocationOnScreen(src);
        list.getLocationOnScreen(dst);
        // Anchor-relative coordinates of a point 5 px inside row 1, from the difference between
        // the two screen positions plus the row's top.
        float x = dst[0] - src[0] + 5;
        float y = dst[1] - src[1] + row.getTop() + 5;
        assertTrue(listener.onTouch(anchor, event(MotionEvent.ACTION_MOVE, x, y)));
        assertTrue(row.isPressed());
        // Up clicks the row and ends forwarding, dismissing the popup.
        assertTrue(listener.onTouch(anchor, event(MotionEvent.ACTION_UP, x, y)));
        assertSame(menu.items.get(1), clicked[0]);
        assertFalse(listener.forwarding);
        assertFalse(popup.isShowing());
    }

    @Test
    public void pressInPopupResizesLongListOverKeyboardUnlessReleased() {
        // Forty rows are more than the popup can show, so from the top the list can scroll down
        // but not up.
        ListPopup popup = listPopup(menu(40));
        popup.show();
        idle();
        PopupListView list = popup.getListView();
        assertTrue(ListViewScrollHelper.canScroll(list, 1));
        assertFalse(ListViewScrollHelper.canScroll(list, -1));
        PopupTouchListener touch = new PopupTouchListener(popup);
        // A press inside followed by its release, then a press outside at x −5, leave no resize
        // pending.
        touch.onTouch(list, event(MotionEvent.ACTION_DOWN, 5, 5));
        touch.onTouch(list, event(MotionEvent.ACTION_UP, 5, 5));
        touch.onTouch(list, event(MotionEvent.ACTION_DOWN, -5, 5));
        assertFalse(popup.handler.hasCallbacks(popup.resizeRunnable));
        // A press inside that is still held lets the resize run within 250 ms, switching the
        // window to INPUT_METHOD_NOT_NEEDED.
        touch.onTouch(list, event(MotionEvent.ACTION_DOWN, 5, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(PopupWindow.INPUT_METHOD_NOT_NEEDED, popup.popupWindow.getInputMethodMode());
    }
}
