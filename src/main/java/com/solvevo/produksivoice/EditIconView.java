/*
 * Draws a stroked pencil with a horizontal underline, centred and scaled to the view's shorter
 * side, in a settable color; onDraw rebuilds every shape from the current size each time.
 */
package com.solvevo.produksivoice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

// --- Ikon edit modern (pensil futuristik) ---
public final class EditIconView extends View {

    public int iconColor = 0xFFFFFFFF;

    /**
     * Reused on every draw, and STROKE style means the nib triangle is outlined, not filled.
     */
    public final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    {
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
    }
    /**
     * Reset and rebuilt on each draw, so no shape builds up across frames.
     */
    public final Path pencil = new Path();

    public EditIconView(Context c) { this(c, null); }
    public EditIconView(Context c, AttributeSet a) { super(c, a); }

    @Override
    public void onDraw(Canvas cv) {
        super.onDraw(cv);
        float w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;

        float cx = w / 2f, cy = h / 2f;
        // For example, a 44x44 view gives u = 2, putting the underline at y = 43.
        float u = Math.min(w, h) / 22f; // unit ukuran

        p.setColor(iconColor);
        p.setStrokeWidth(u * 1.9f);

        // Mata pensil (segitiga)
        pencil.reset();
        pencil.moveTo(cx - u * 6f, cy + u * 3.5f);
        pencil.lineTo(cx - u * 7f, cy + u * 7f);
        pencil.lineTo(cx - u * 3.5f, cy + u * 6f);
        pencil.close();
        cv.drawPath(pencil, p);

        // Badan pensil (garis diagonal ke atas kanan) dan garis pendek melintang di ujungnya
        cv.drawLine(cx - u * 5f, cy + u * 5f, cx + u * 5f, cy - u * 5f, p);
        // Runs perpendicular to the body near its upper-right end.
        cv.drawLine(cx + u * 4f, cy - u * 6.5f, cx + u * 6.5f, cy - u * 4f, p);

        // Garis "edit" / koreksi di bawah
        cv.drawLine(cx - u * 7f, cy + u * 10.5f, cx + u * 7f, cy + u * 10.5f, p);
    }

    public int getIconColor() { return iconColor; }
    /**
     * invalidate makes the new color show without waiting for another redraw.
     */
    public void setIconColor(int c) { iconColor = c; invalidate(); }
}
