package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers' per-view table; an entry goes when its view does (weak keys). */
public final class u90 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
