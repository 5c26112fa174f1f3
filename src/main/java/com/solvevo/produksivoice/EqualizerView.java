package com.solvevo.produksivoice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Interpolation;
import unnamed.MathUtils;
import unnamed.RandomSources;

// --- Equalizer animasi ---
// Beberapa batang yang "nari-nari" (vertikal). Tiap batang berayun di sekitar level
// acaknya + gerakan sinus halus -> kelihatan bergerak gembira dan tidak sinkron antar batang.
public final class EqualizerView extends View {

    public final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float barWidth = 12f;     // dp
    public final float barGap = 2f;        // dp (rapat seperti equalizer)
    public int barCount = 20;

    public float[] levels;       // posisi tiap batang 0..1
    public float[] velocities;   // kecepatan (momentum) tiap batang
    public float[] phases;       // fase sinus (biar tidak sinkron)
    public long tick = 0;

    public boolean animating = false;
    public final int[] barColors;

    public EqualizerView(Context c) { this(c, null); }
    public EqualizerView(Context c, AttributeSet a) {
        super(c, a);
        p.setStyle(Paint.Style.FILL);
        // Filled here so onDraw has arrays even before onSizeChanged. Every later resize replaces
        // them with fresh random values.
        allocate(barCount);
        barColors = new int[]{ Color.parseColor("#00E676"), Color.parseColor("#00BCD4"), Color.parseColor("#26C6DA") };
    }

    private void allocate(int n) {
        levels = new float[n];
        for (int i = 0; i < n; i++) {
            levels[i] = RandomSources.DEFAULT.nextFloat();
        }
        velocities = new float[n];
        for (int i = 0; i < n; i++) {
            velocities[i] = (RandomSources.DEFAULT.nextFloat() - 0.5f) * 0.08f;
        }
        phases = new float[n];
        for (int i = 0; i < n; i++) {
            phases[i] = RandomSources.DEFAULT.nextFloat() * 3.1415927f * 2.0f;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0) return;
        float dp = getResources().getDisplayMetrics().density;
        float bw = barWidth * dp, bg = barGap * dp;
        // n bars of width bw with gaps bg fit when n*(bw+bg) <= w+bg. For example, density 2 gives
        // bw = 24 and bg = 4, so w = 300 fits (300+4)/28 = 10 bars. Never fewer than 4.
        int newCount = (int) ((w + bg) / (bw + bg));
        if (newCount < 4) newCount = 4;
        barCount = newCount;
        allocate(barCount);
    }

    // Mulai animasi.
    public void startAnimation() { animating = true; postInvalidate(); }

    // Berhenti animasi (batang tetap di posisi terakhir).
    public void stopAnimation() { animating = false; postInvalidate(); }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;

        float dp = getResources().getDisplayMetrics().density;
        float bw = barWidth * dp, bg = barGap * dp;
        float maxH = h * 0.85f;
        float minH = h * 0.10f;

        // Gambar tiap batang dari BAWAH ke ATAS. Tinggi batang antara minH dan maxH sesuai level (0..1).
        // Warna dihitung per batang: makin tinggi level -> makin dekat ke warna ke-2.
        float bottom = h;
        // barCount always matches the array lengths because allocate is called with it.
        for (int i = 0; i < barCount; i++) {
            // Levels change only while animating, so stopAnimation leaves the bars where they are.
            if (animating) {
                // Gerakan sinus halus tiap batang, lalu nambahin ke levels pakai velocity.
                float wave = (float) Math.sin(tick * 0.05 + phases[i]) * 0.2f;
                // The sine term adds at most 0.2 * 0.02 = 0.004 per frame, small next to velocity.
                levels[i] = wave * 0.02f + velocities[i] + levels[i];
                // At the top the bar is sent back down at a speed of at least 0.02.
                if (levels[i] > 1f) { levels[i] = 1f; velocities[i] = -Math.max(0.02f, velocities[i]); }
                // At the bottom it gets a new upward speed.
                if (levels[i] < 0f)  { levels[i] = 0f; velocities[i] = RandomSources.DEFAULT.nextFloat() * 0.06f + 0.01f; }
                // Gangguan acak kecil per-frame supaya gerakan tidak kaku.
                velocities[i] = (RandomSources.DEFAULT.nextFloat() - 0.5f) * 0.01f + velocities[i];
                // Keeps the random nudges from building up past ±0.08 per frame.
                velocities[i] = MathUtils.clamp(velocities[i], -0.08f, 0.08f);
            }

            float lvl = levels[i];
            float barH = Interpolation.lerp(maxH, minH, lvl, minH);
            float left = (bw + bg) * i;
            float top = bottom - barH;
            float right = left + bw;

            // Warna batang: lerp antara barColors[0] (rendah/bawah) ke barColors[1] (tinggi).
            int baseColor = barColors[0];
            int tipColor  = barColors[1];
            // Clamped so each blended channel stays between the two colors' values.
            float ct = MathUtils.clamp(lvl, 0f, 1f);
            int barColor = Color.rgb(
                    (int) (Color.red(baseColor)   * (1 - ct) + Color.red(tipColor)   * ct),
                    (int) (Color.green(baseColor) * (1 - ct) + Color.green(tipColor) * ct),
                    (int) (Color.blue(baseColor)  * (1 - ct) + Color.blue(tipColor)  * ct)
            );
            p.setColor(barColor);

            float rr = bw / 2f;
            canvas.drawRoundRect(left, top, right, bottom, rr, rr, p);
        }

        if (animating) {
            // tick advances once per frame, after all bars, so bars differ only by their phase.
            tick++;
            // The redraw loop continues only while animating, at 40 ms per frame.
            postInvalidateDelayed(40); // ~25 fps, gerak halus
        }
    }

}
