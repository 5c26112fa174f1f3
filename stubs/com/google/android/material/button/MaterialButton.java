/*
 * A plain field here; setting it refreshes no drawable state.
 */
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

/** Stand-in for the material library's MaterialButton: a Button that can be checked. */
public class MaterialButton extends Button {
    /** Whether the button is checked. */
    public boolean checked;

    public MaterialButton(Context context) {
        super(context);
    }
}
