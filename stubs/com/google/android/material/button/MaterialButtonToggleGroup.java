/*
 * Tracks no checked buttons, unlike the real group.
 */
package com.google.android.material.button;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the material library's MaterialButtonToggleGroup: a LinearLayout of MaterialButtons. */
public class MaterialButtonToggleGroup extends LinearLayout {
    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }
}
