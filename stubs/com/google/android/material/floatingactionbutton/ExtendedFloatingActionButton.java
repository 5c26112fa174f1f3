/*
 * The real class extends MaterialButton, not Button; here extendedPaddingStart and
 * extendedPaddingEnd are read only once, at construction.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * Stand-in for the material library's ExtendedFloatingActionButton: a Button with an icon and
 * text that collapses to a square of its minimum height around the icon. extendedPaddingStart and
 * extendedPaddingEnd are its start and end paddings when extended.
 */
public class ExtendedFloatingActionButton extends Button {
    public int extendedPaddingStart;
    public int extendedPaddingEnd;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
        extendedPaddingStart = getPaddingStart();
        extendedPaddingEnd = getPaddingEnd();
    }

    /** The side of the collapsed, square button. */
    public int getCollapsedSize() {
        return getMinimumHeight();
    }

    /** The padding on each side of the icon (the start drawable) in the collapsed button. */
    public int getCollapsedPadding() {
        Drawable icon = getCompoundDrawablesRelative()[0];
        return (getCollapsedSize() - (icon == null ? 0 : icon.getIntrinsicWidth())) / 2;
    }
}
