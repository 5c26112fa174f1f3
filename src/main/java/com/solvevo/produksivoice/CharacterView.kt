/*
 * Draws an animated box-shaped mascot in a custom View and redraws it about every 40 ms while
 * animating is set. onDraw works as a frame loop. It reads state and frameTime, places the figure
 * from bodyHalf (13% of the view height), and paints legs, feet, body, arms, head and face from
 * back to front. It then increments frameTime and schedules the next frame. Assigning state resets
 * frameTime, so each pose's cycles start from zero. explode seeds particles and switches to
 * EXPLODE, after which onDraw only moves and fades particles and calls onExplodeDone once when all
 * have faded.
 */
package com.solvevo.produksivoice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import unnamed.CharacterState
import unnamed.ExplodeListener
import unnamed.Particle

/**
 * Animated box-person mascot.
 * Idle: gentle bob, leg waddle and blinking
 * Hello: one hand waving, the other lowered
 * Recording: one hand raised beside the head, antenna with a blinking light
 * Success: happy jump with both arms up
 * Fail: head slumped, X eyes, frown and drooping arms
 * Angry: faster bob, red eyes, brows, frown and anger marks
 * Explode: particles fly out
 */
class CharacterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    // Horizontal position of the character expressed as a normalized factor
    // in [-1..1] where 0 = center, +1 = right edge, -1 = left edge. The setter
    // narrows the range by the character's width so it stays inside the view.
    var charOffsetFactor: Float = 0f
        set(value) {
            // Mirrors the bodyHalf that onDraw uses (height * 0.13). Before layout, width is 0, so
            // the limit falls back to 1.
            val bodyHalfGuess = if (width > 0) height * 0.13f else 0f
            // The half-width of the whole figure measured from its center line, in bodyHalf units.
            // It is wider than the 2.9 × bodyHalf reach of the anger marks.
            val envelopePadding = bodyHalfGuess * 3.35f
            val factorLimitByWidth = if (width > 0) {
                val baseCenter = width / 2f
                // Example: width 1000 and height 800 give bodyHalf 104, padding 348.4, baseCenter
                // 500 and maxOff 151.6, so the limit is 0.3032. With that factor, cx is 651.6, and
                // 651.6 + 348.4 just touches the right edge. If the padding exceeds half the
                // width, coerceIn pins the limit to 0.
                val maxOff = baseCenter - envelopePadding
                (maxOff / baseCenter).coerceIn(0f, 1f)
            } else 1f
            // The clamp uses the view size at the moment of assignment; the stored value is not
            // recomputed when the view is resized later.
            field = value.coerceIn(-factorLimitByWidth, factorLimitByWidth)
            postInvalidate()
        }
    /** When true, the ANGRY state keeps the regular body colors instead of the orange palette. */
    var angryUseBodyColor = false

    // Notified once when the explosion animation is finished
    var onExplodeDone: ExplodeListener? = null
    /**
     * Resetting frameTime makes a new pose start from its first frame. For example, SUCCESS begins
     * on the ground and IDLE begins inside a blink window.
     */
    var state = CharacterState.IDLE
        set(value) { field = value; frameTime = 0; postInvalidate() }

    /**
     * Counts frames drawn while animating, and all periodic motion is derived from it. With the 40
     * ms delay, a 40-frame cycle lasts roughly 1.6 s.
     */
    private var frameTime = 0L
    /**
     * Gates both the increment of frameTime and the scheduling of the next frame.
     */
    private var animating = false
    /**
     * Ensures onExplodeDone fires once per explode call; explode resets it.
     */
    private var finishedNotified = false

    /**
     * Read and updated only while state is EXPLODE.
     */
    private val particles = mutableListOf<Particle>()

    /**
     * The normal palette. onDraw swaps these five colors as a set with the angry palette below.
     */
    private val bodyColor = Color.parseColor("#29B6F6")
    private val highlightColor = Color.parseColor("#4FC3F7")
    private val accentColor = Color.parseColor("#81D4FA")
    private val shadowColor = Color.parseColor("#0288D1")
    private val darkColor = Color.parseColor("#01579B")
    private val angryBodyColor = Color.parseColor("#FF5722")
    private val angryHighlightColor = Color.parseColor("#FF8A65")
    private val angryAccentColor = Color.parseColor("#FFAB91")
    private val angryShadowColor = Color.parseColor("#E64A19")
    private val angryDarkColor = Color.parseColor("#BF360C")
    /**
     * Used for the thin border of every rounded box and every eye.
     */
    private val outlineColor = Color.parseColor("#00695C")
    private val eyeWhiteColor = Color.WHITE
    private val inkColor = Color.parseColor("#1A1A2E")

    /**
     * A single Paint shared by onDraw and all helpers. Each step sets color, style and stroke
     * width before drawing, because the previous step's settings remain.
     */
    private val p = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Starts the frame loop by requesting one draw; every later frame is scheduled from onDraw
     * itself.
     */
    fun startAnimation() { animating = true; postInvalidate() }
    /**
     * Only clears the flag. A frame already posted still draws once, but it neither advances
     * frameTime nor schedules another frame.
     */
    fun stopAnimation() { animating = false }

    /**
     * Particles start at the view center, not at the offset cx the body uses. Speeds fall in 6..20
     * px per frame and radii in 2..6 px.
     */
    fun explode(color: Int = bodyColor) {
        explodeColor = color
        particles.clear()
        finishedNotified = false
        val cx = width / 2f; val cy = height / 2f
        repeat(30) {
            // Direction is uniform over a full circle, in radians.
            val angle = Random.nextFloat() * Math.PI.toFloat() * 2f
            val speed = Random.nextFloat() * 14f + 6f
            particles.add(Particle().apply {
                x = cx; y = cy
                velX = cos(angle) * speed
                // The -2 adds an upward bias, because canvas y grows downward.
                velY = sin(angle) * speed - 2f
                alpha = 1f; radius = Random.nextFloat() * 4f + 2f
            })
        }
        // This assignment resets frameTime. Particles move only if animating is true, because
        // explode does not start the animation itself.
        state = CharacterState.EXPLODE // switch to explode mode for drawing particles
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning here also skips the rescheduling at the end, so the frame loop waits until the
        // view is invalidated again, for example after layout.
        if (width == 0 || height == 0) return

        // Explode mode draws only particles
        if (state == CharacterState.EXPLODE) {
            p.style = Paint.Style.FILL
            // Each particle's fading alpha is combined with explodeColor's RGB. coerceIn keeps
            // negative alphas from overflowing into an invalid channel value.
            particles.forEach { pt ->
                p.color = Color.argb((pt.alpha * 255f).toInt().coerceIn(0, 255),
                    Color.red(explodeColor), Color.green(explodeColor), Color.blue(explodeColor))
                canvas.drawCircle(pt.x, pt.y, pt.radius, p)
            }
            // Physics is applied after drawing, so each frame shows the positions computed on the
            // previous one.
            if (animating) {
                var anyAlive = false
                particles.forEach { pt ->
                    pt.x += pt.velX; pt.y += pt.velY; pt.velX *= 0.95f; pt.velY = pt.velY * 0.95f + 0.3f
                    // Starting at 1, alpha falls to about 0 after 25 frames, roughly one second.
                    pt.alpha -= 0.04f
                    if (pt.alpha > 0f) anyAlive = true
                }
                // The callback runs from onDraw on the UI thread. Frames keep being scheduled
                // afterwards while animating stays true.
                if (!anyAlive && !finishedNotified) {
                    finishedNotified = true
                    onExplodeDone?.onDone()
                }
                postInvalidateDelayed(40)
            }
            // EXPLODE returns before the frameTime increment, so that counter stays at 0 during
            // the explosion.
            return
        }

        // The orange palette is used only while ANGRY and not told to keep the body colors
        val useAngryColors = state == CharacterState.ANGRY && !angryUseBodyColor
        // These colors feed the body, head, highlights, shadows and limbs. The eyes and outlines
        // use fixed colors.
        val activeBodyColor = if (useAngryColors) angryBodyColor else bodyColor
        val cHL = if (useAngryColors) angryHighlightColor else highlightColor
        val cAC = if (useAngryColors) angryAccentColor else accentColor
        val cSH = if (useAngryColors) angryShadowColor else shadowColor
        val cDK = if (useAngryColors) angryDarkColor else darkColor
        val tInk = inkColor
        val isRecording = state == CharacterState.RECORDING

        // bodyHalf is the reference unit for all sizes
        val baseCenter = width / 2f
        // Example: width 1000 and factor 0.3 give cx = 500 + 150 = 650.
        val cx = baseCenter + charOffsetFactor * baseCenter
        // The resting top of the body, before the jump and bob offsets are added.
        val cy = height * 0.28f
        // Every body size and offset below is a multiple of this value, so the figure scales with
        // the view height.
        val bodyHalf = height * 0.13f
        val cornerR = bodyHalf * 0.35f

        // Success jump
        val jumpY = if (state == CharacterState.SUCCESS) {
            // t runs 0..1 over a 40-frame cycle. bounce is a triangle wave that rises 0→1→0.
            // Example: frameTime 10 gives t = 0.25, bounce = 0.5 and jumpY = -1.5 × bodyHalf; the
            // peak of -3 × bodyHalf comes at frame 20.
            val t = (frameTime % 40L).toFloat() / 40f
            val bounce = if (t < 0.5f) t * 2f else 2f - t * 2f
            -bounce * bodyHalf * 3f
        } else 0f

        // Idle bob — faster for ANGRY
        val bobAmp = if (state == CharacterState.IDLE || state == CharacterState.ANGRY) bodyHalf * Math.sin(frameTime * if (state == CharacterState.ANGRY) 0.35 else 0.15) * 0.4f else 0.0
        // The bob amplitude is 0.4 × bodyHalf. At 0.15 rad per frame, one cycle is about 42
        // frames; ANGRY's 0.35 rad gives about 18 frames.
        val bobOffset = bobAmp.toFloat()

        // Y positions: the head sits above bodyTop, the body below it
        val bodyTop = cy + jumpY + bobOffset
        // The head occupies 2.2 × bodyHalf above bodyTop, and the body extends 2.5 below it. Hips
        // start at 2.2, so the leg tops are hidden behind the body drawn later.
        val headTop = bodyTop - bodyHalf * 2.2f
        val bodyBot = bodyTop + bodyHalf * 2.5f
        val hipY = bodyTop + bodyHalf * 2.2f
        val legBot = bodyTop + bodyHalf * 3.8f

        // Leg waddle — faster for ANGRY
        val waddle = (if (state == CharacterState.IDLE || state == CharacterState.ANGRY) Math.sin(frameTime * if (state == CharacterState.ANGRY) 0.45 else 0.2) * bodyHalf * 0.8f else 0.0).toFloat()

        // Legs (drawn first)
        drawRoundedBox(canvas, cSH, cx - bodyHalf * 1.2f, hipY, cx - bodyHalf * 0.2f, legBot + waddle, cornerR)
        // The two legs use opposite signs of waddle, so one lengthens while the other shortens, by
        // up to ±0.8 × bodyHalf.
        drawRoundedBox(canvas, cSH, cx + bodyHalf * 0.2f, hipY, cx + bodyHalf * 1.2f, legBot - waddle, cornerR)

        // Feet (drawn second), moving with the legs
        val footTop = bodyTop + bodyHalf * 3.4f
        val footBot = bodyTop + bodyHalf * 4.0f
        // Each foot shifts with the same sign as its own leg, so it stays attached to that leg's
        // lower end.
        drawRoundedBox(canvas, cDK, cx - bodyHalf * 1.45f, footTop + waddle, cx - bodyHalf * 0.05f, footBot + waddle, cornerR)
        drawRoundedBox(canvas, cDK, cx + bodyHalf * 0.05f, footTop - waddle, cx + bodyHalf * 1.45f, footBot - waddle, cornerR)

        // Body (drawn third)
        drawRoundedBox(canvas, activeBodyColor, cx - bodyHalf * 1.5f, bodyTop,
            cx + bodyHalf * 1.5f, bodyBot, cornerR * 1.4f)

        // Belly highlight
        p.color = cHL; p.style = Paint.Style.FILL
        // Drawn after the body and without an outline, as a lighter panel on its front.
        canvas.drawRoundRect(cx - bodyHalf * 1.0f, bodyTop + bodyHalf * 0.5f,
            cx + bodyHalf * 1.0f, bodyTop + bodyHalf * 1.9f, cornerR, cornerR, p)

        // --- Arms and hands ---
        when (state) {
            // The two hands swing in opposite directions by ±0.6 × bodyHalf. The rate is 0.2 rad
            // per frame, the same as the leg waddle, so arms and legs move in step.
            CharacterState.IDLE -> {
                val wave = (Math.sin(frameTime * 0.2) * bodyHalf * 0.6f).toFloat()
                val restY = bodyTop + bodyHalf * 0.75f
                val handY = bodyTop + bodyHalf * 1.0f
                // Hands rest 2.55 × bodyHalf from cx, 1.05 beyond the body's side edge at 1.5.
                val sideOffset = 2.55f
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx - bodyHalf * 1.5f, restY, cx - bodyHalf * sideOffset, handY + wave, bodyHalf, 1.0f, 1)
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx + bodyHalf * 1.5f, restY, cx + bodyHalf * sideOffset, handY - wave, bodyHalf, 1.0f, 1)
            }
            // Both hands get one finger stroke. The raised hand's scale of 1.05 makes it slightly
            // larger than the lower one.
            CharacterState.RECORDING -> {
                // One hand raised beside the head, the other held out low
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx - bodyHalf * 1.5f, bodyTop + bodyHalf * 0.2f,
                    cx - bodyHalf * 2.55f, bodyTop - bodyHalf * 0.55f,
                    bodyHalf, 1.05f, 1)
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx + bodyHalf * 1.5f, bodyTop + bodyHalf * 1.1f,
                    cx + bodyHalf * 2.4f, bodyTop + bodyHalf * 1.75f,
                    bodyHalf, 1.0f, 1)
            }
            // Hand positions are measured from bodyTop, which already includes jumpY, so the
            // raised arms travel with the jump.
            CharacterState.SUCCESS -> {
                // Arms up celebrating
                val armReach = 2.7f
                val handY = bodyTop - bodyHalf * 1.5f
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx - bodyHalf * 1.5f, bodyTop + bodyHalf * 0.4f,
                    cx - bodyHalf * armReach, handY,
                    bodyHalf, 1.05f, 1)
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx + bodyHalf * 1.5f, bodyTop + bodyHalf * 0.4f,
                    cx + bodyHalf * armReach, handY,
                    bodyHalf, 1.05f, 1)
            }
            // fingerCount 0 makes drawLimb skip the finger strokes entirely.
            CharacterState.FAIL -> {
                // Drooping arms without fingers
                val shoulderY = bodyTop + bodyHalf * 1.2f
                val handY = bodyTop + bodyHalf * 2.6f
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx - bodyHalf * 1.5f, shoulderY,
                    cx - bodyHalf * 2.3f, handY,
                    bodyHalf, 1.0f, 0)
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx + bodyHalf * 1.5f, shoulderY,
                    cx + bodyHalf * 2.3f, handY,
                    bodyHalf, 1.0f, 0)
            }
            CharacterState.HELLO -> {
                // The rate of 0.5 rad per frame gives a cycle of about 12.6 frames. The horizontal
                // swing is ±0.8 × bodyHalf and moves only the hand end of the right arm.
                val mainWave = (Math.sin(frameTime * 0.5) * bodyHalf * 0.8f).toFloat()

                // Left arm lowered at the side
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx - bodyHalf * 1.5f, bodyTop + bodyHalf * 0.9f,
                    cx - bodyHalf * 2.5f, bodyTop + bodyHalf * 1.5f,
                    bodyHalf, 1.0f, 1)

                // Right arm raised and waving
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx + bodyHalf * 1.5f, bodyTop + bodyHalf * 0.5f,
                    cx + bodyHalf * 2.6f + mainWave, bodyTop - bodyHalf * 1.0f,
                    bodyHalf, 1.05f, 1)
            }
            CharacterState.EXPLODE -> {
                // No limbs
            }
            // Scale 1.15 enlarges the hands, and fingerCount 2 draws two centered strokes on each.
            CharacterState.ANGRY -> {
                // Arms held out to the sides with two-finger fists
                val shoulderY = bodyTop + bodyHalf * 1.0f
                val handY = bodyTop + bodyHalf * 1.4f
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx - bodyHalf * 1.5f, shoulderY, cx - bodyHalf * 2.5f, handY, bodyHalf, 1.15f, 2)
                drawLimb(canvas, activeBodyColor, cSH, cDK, cx + bodyHalf * 1.5f, shoulderY, cx + bodyHalf * 2.5f, handY, bodyHalf, 1.15f, 2)
            }
        }

        // Head (drawn on top of body and limbs)
        // Head slumps down and to the right during fail
        val shake = if (state == CharacterState.FAIL) bodyHalf * 0.6f else 0f
        // shake moves the head 0.6 × bodyHalf right and down in FAIL. The visor, X eyes and frown
        // add the same offset so they stay on the head.
        drawRoundedBox(canvas, activeBodyColor, cx - bodyHalf * 1.8f + shake, headTop + shake, cx + bodyHalf * 1.8f + shake, bodyTop + shake, cornerR * 1.7f)

        // Visor
        p.color = cAC; p.style = Paint.Style.FILL
        val visorTop = headTop + bodyHalf * 0.25f
        val visorBot = headTop + bodyHalf * 0.6f
        val visorR = cornerR * 0.7f
        canvas.drawRoundRect(cx - bodyHalf * 1.45f + shake, visorTop + shake,
            cx + bodyHalf * 1.45f + shake, visorBot + shake, visorR, visorR, p)

        // Eyes / face per state
        val blinking = state == CharacterState.IDLE && frameTime % 80L <= 5L
        val eyeOpen = !blinking

        // FAIL and ANGRY are checked before eyeOpen, so their faces never depend on the blink
        // test.
        if (state == CharacterState.FAIL) {
            // X eyes on the box head
            p.color = Color.RED
            val crossHalf = bodyHalf * 0.4f
            // The stroke is as thick as the cross half-size, 0.4 × bodyHalf, which gives bold
            // rounded X marks.
            p.strokeWidth = crossHalf
            p.style = Paint.Style.STROKE
            p.strokeCap = Paint.Cap.ROUND
            val off = bodyHalf * 0.9f
            val leftEyeX = cx - off + shake
            val rightEyeX = cx + off + shake
            val eyeCY = headTop + bodyHalf * 0.8f + shake
            val crossTop = eyeCY - crossHalf
            val crossBot = eyeCY + crossHalf
            // left X
            canvas.drawLine(leftEyeX - crossHalf, crossTop, leftEyeX + crossHalf, crossBot, p)
            canvas.drawLine(leftEyeX + crossHalf, crossTop, leftEyeX - crossHalf, crossBot, p)
            // right X
            canvas.drawLine(rightEyeX - crossHalf, crossTop, rightEyeX + crossHalf, crossBot, p)
            canvas.drawLine(rightEyeX + crossHalf, crossTop, rightEyeX - crossHalf, crossBot, p)
            p.style = Paint.Style.FILL

            // Frown on fail
            p.color = cDK
            p.strokeWidth = bodyHalf * 0.22f
            p.style = Paint.Style.STROKE
            // Canvas y grows downward, so a control point above both endpoints makes the curve
            // peak in the middle, producing a frown.
            val mouthPath = Path()
            mouthPath.moveTo(cx - bodyHalf * 0.7f + shake, headTop + bodyHalf * 1.6f + shake)
            // arched upward toward the center
            mouthPath.quadTo(cx + shake, headTop + bodyHalf * 1.25f + shake, cx + bodyHalf * 0.7f + shake, headTop + bodyHalf * 1.6f + shake)
            canvas.drawPath(mouthPath, p)
            p.style = Paint.Style.FILL
        } else if (state == CharacterState.ANGRY) {
            // Angry eyes: smaller, red pupils
            val ex = bodyHalf * 0.9f
            val ey = headTop + bodyHalf * 0.95f
            val er = bodyHalf * 0.45f
            // The radius is 0.45 × bodyHalf, against 0.55 for normal eyes. Passing false keeps the
            // non-recording pupil offset of 0.2 × r.
            drawEye(canvas, cx - ex, ey, er, Color.parseColor("#B71C1C"), false)
            drawEye(canvas, cx + ex, ey, er, Color.parseColor("#B71C1C"), false)
            // draw dark V-shaped brows
            p.color = if (angryUseBodyColor) darkColor else angryDarkColor; p.strokeWidth = bodyHalf * 0.32f; p.style = Paint.Style.STROKE; p.strokeCap = Paint.Cap.ROUND
            // Each brow runs from a high outer end at 0.28 down to a low inner end at 0.65, and
            // together they form a V. ANGRY face parts add no shake, which is 0 outside FAIL.
            val browY = headTop + bodyHalf * 0.28f
            canvas.drawLine(cx - bodyHalf * 1.45f, browY, cx - bodyHalf * 0.4f, headTop + bodyHalf * 0.65f, p)
            canvas.drawLine(cx + bodyHalf * 0.4f, headTop + bodyHalf * 0.65f, cx + bodyHalf * 1.45f, browY, p)
            // draw angry frown
            val mouth = Path()
            mouth.moveTo(cx - bodyHalf * 0.72f, headTop + bodyHalf * 1.62f)
            mouth.quadTo(cx, headTop + bodyHalf * 1.25f, cx + bodyHalf * 0.72f, headTop + bodyHalf * 1.62f)
            // Reuses the brow color and only thins the stroke for the frown, which curves the same
            // way as the FAIL frown.
            p.strokeWidth = bodyHalf * 0.22f
            canvas.drawPath(mouth, p)
            // anger marks: curved strokes beside the top corners of the head
            p.color = if (angryUseBodyColor) highlightColor else Color.parseColor("#FF7043"); p.strokeWidth = bodyHalf * 0.16f; p.alpha = 165
            // Alpha 165 was set after the color on the line above, because assigning a color to
            // Paint also replaces its alpha. The two marks are mirrored at 2.0–2.9 × bodyHalf on
            // either side, and their control points above headTop make them bulge upward.
            val pathMark1 = Path()
            pathMark1.moveTo(cx + bodyHalf * 2.0f, headTop + bodyHalf * 0.1f)
            pathMark1.quadTo(cx + bodyHalf * 2.45f, headTop - bodyHalf * 0.45f, cx + bodyHalf * 2.9f, headTop + bodyHalf * 0.1f)
            canvas.drawPath(pathMark1, p)
            val pathMark2 = Path()
            pathMark2.moveTo(cx - bodyHalf * 2.0f, headTop + bodyHalf * 0.1f)
            pathMark2.quadTo(cx - bodyHalf * 2.45f, headTop - bodyHalf * 0.45f, cx - bodyHalf * 2.9f, headTop + bodyHalf * 0.1f)
            canvas.drawPath(pathMark2, p)
            p.alpha = 255
            p.style = Paint.Style.FILL
        } else if (eyeOpen) {
            // Normal eyes with pupils
            val eyeColor = if (isRecording) Color.parseColor("#1565C0") else tInk
            // Passing isRecording enlarges the pupil and pulls it toward the center of the eye.
            drawEye(canvas, cx - bodyHalf * 0.9f, headTop + bodyHalf * 0.8f, bodyHalf * 0.55f, eyeColor, isRecording)
            drawEye(canvas, cx + bodyHalf * 0.9f, headTop + bodyHalf * 0.8f, bodyHalf * 0.55f, eyeColor, isRecording)

            p.style = Paint.Style.STROKE; p.strokeCap = Paint.Cap.ROUND
            p.color = cDK
            // The recording mouth is a filled circle, so the stroke width set for smiles is not
            // needed here.
            if (isRecording) {
                // Round open mouth while recording
                p.style = Paint.Style.FILL
                canvas.drawCircle(cx, headTop + bodyHalf * 1.55f, bodyHalf * 0.25f, p)
            } else {
                // Smile: deeper for SUCCESS, subtle otherwise
                p.strokeWidth = bodyHalf * 0.22f
                val mouthPath = Path()
                // The control point lies below the endpoints, so the curve dips downward into a
                // smile. SUCCESS gives a depth of 0.5 × bodyHalf, and other states 0.32.
                val smileDepth = if (state == CharacterState.SUCCESS) bodyHalf * 0.5f else bodyHalf * 0.32f
                mouthPath.moveTo(cx - bodyHalf * 0.6f, headTop + bodyHalf * 1.4f)
                mouthPath.quadTo(cx, headTop + bodyHalf * 1.4f + smileDepth, cx + bodyHalf * 0.6f, headTop + bodyHalf * 1.4f)
                canvas.drawPath(mouthPath, p)
            }
            p.style = Paint.Style.FILL
        } else {
            // Blink — no pupils
            p.color = tInk; p.style = Paint.Style.FILL
            // Closed eyes are flat bars 0.2 × bodyHalf tall, placed where the eye centers sit at
            // ±0.9 × bodyHalf.
            canvas.drawRoundRect(cx - bodyHalf * 1.3f, headTop + bodyHalf * 0.85f,
                cx - bodyHalf * 0.5f, headTop + bodyHalf * 1.05f, bodyHalf * 0.1f, bodyHalf * 0.1f, p)
            canvas.drawRoundRect(cx + bodyHalf * 0.5f, headTop + bodyHalf * 0.85f,
                cx + bodyHalf * 1.3f, headTop + bodyHalf * 1.05f, bodyHalf * 0.1f, bodyHalf * 0.1f, p)
        }

        // Antenna with glowing tip when recording
        if (isRecording) {
            // The light switches color every 10 frames, completing a 20-frame cycle.
            val glowOn = frameTime % 20L < 10L
            // The stem rises 2 × bodyHalf above headTop, and the light is centered 0.3 × bodyHalf
            // above the stem's top.
            drawRoundedBox(canvas, Color.parseColor("#78909C"), cx - bodyHalf * 0.2f, headTop - bodyHalf * 2.0f,
                cx + bodyHalf * 0.2f, headTop, bodyHalf * 0.1f)
            p.style = Paint.Style.FILL
            p.color = Color.parseColor(if (glowOn) "#FF1744" else "#FF6D00")
            // Alpha is set after the color, so the larger circle is drawn as a translucent halo.
            // The same color is then redrawn opaque as the smaller core.
            p.alpha = 70
            canvas.drawCircle(cx, headTop - bodyHalf * 2.3f, bodyHalf * 0.62f, p)
            p.alpha = 255
            canvas.drawCircle(cx, headTop - bodyHalf * 2.3f, bodyHalf * 0.4f, p)
            p.color = Color.parseColor("#FFAB91")
            // A small pale dot offset up and to the left acts as a highlight on the light.
            canvas.drawCircle(cx - bodyHalf * 0.13f, headTop - bodyHalf * 2.43f, bodyHalf * 0.14f, p)
        }
        // This is the only place frameTime advances. It runs after drawing, so the current frame
        // uses the value from before the increment.
        if (animating) {
            frameTime++
            postInvalidateDelayed(40)
        }
    }

    /**
     * The canvas is rotated so that the arm is drawn as a horizontal box from the origin to len.
     * After restoring the canvas, the hand and fingers are drawn in view coordinates, centered on
     * (toX, toY).
     */
    private fun drawLimb(canvas: Canvas, bodyColor: Int, handColor: Int, darkColor: Int,
                         fromX: Float, fromY: Float, toX: Float, toY: Float,
                         unit: Float, scale: Float, fingerCount: Int) {
        val dx = toX - fromX
        val dy = toY - fromY
        // The arm length is the distance from the shoulder to the hand center, so the hand box
        // covers the arm's end.
        val len = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        val limbW = unit * 0.72f

        canvas.save()
        canvas.translate(fromX, fromY)
        // atan2 gives the direction in radians, and Canvas.rotate expects degrees.
        val angle = Math.atan2(dy.toDouble(), dx.toDouble())
        canvas.rotate(Math.toDegrees(angle).toFloat())
        // The box is centered on the rotated x-axis, 0.72 × unit thick, with corners about a third
        // of that thickness.
        drawRoundedBox(canvas, bodyColor, 0f, -limbW / 2f, len, limbW / 2f, limbW * 0.34f)
        // Must come before the hand is drawn, because toX and toY are not in the rotated space.
        canvas.restore()

        // Hand joint
        val handSize = unit * 0.55f * scale
        // handSize is a half-width. Example: unit 100 and scale 1.05 give handSize 57.75, a box
        // 115.5 wide with corner radius 50.8, so the hand looks nearly round.
        val cornerR = handSize * 0.88f
        drawRoundedBox(canvas, handColor, toX - handSize, toY - handSize,
            toX + handSize, toY + handSize, cornerR)

        // Fingers
        if (fingerCount > 0) {
            p.color = darkColor
            p.style = Paint.Style.STROKE
            p.strokeWidth = handSize * 0.16f
            p.strokeCap = Paint.Cap.ROUND
            // Alpha is set after the color so the finger strokes appear semi-transparent on the
            // hand.
            p.alpha = 150
            val spacing = handSize * 0.46f
            // Centers the group of strokes on toX. Example: two fingers at spacing 0.46 × handSize
            // land at toX ± 0.23 × handSize, and a single finger sits exactly at toX.
            val startOffset = (toX - spacing * (fingerCount - 1) * 0.5f)
            for (i in 0 until fingerCount) {
                val fx = startOffset + i * spacing
                canvas.drawLine(fx, toY - handSize * 0.42f, fx, toY + handSize * 0.42f, p)
            }
            p.alpha = 255
            p.style = Paint.Style.FILL
        }
    }

    /**
     * Fills the box, then strokes the same rectangle in outlineColor 1.5 px wide. The paint is
     * left in FILL style, with the stroke width still at 1.5.
     */
    private fun drawRoundedBox(canvas: Canvas, color: Int,
                               left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        p.color = color; p.style = Paint.Style.FILL
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, p)
        p.color = outlineColor; p.style = Paint.Style.STROKE; p.strokeWidth = 1.5f
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, p)
        p.style = Paint.Style.FILL
    }

    /**
     * The pupil is shifted down and to the right. The white shine is drawn last, up and to the
     * left, so it sits on top of the pupil.
     */
    private fun drawEye(canvas: Canvas, cx: Float, cy: Float, r: Float, pupilColor: Int, isRecording: Boolean) {
        // White of eye
        p.style = Paint.Style.FILL; p.color = eyeWhiteColor
        canvas.drawCircle(cx, cy, r, p)
        // Outline
        p.color = outlineColor; p.style = Paint.Style.STROKE; p.strokeWidth = 1.2f
        canvas.drawCircle(cx, cy, r, p)
        p.style = Paint.Style.FILL
        // Pupil: larger and more centered while recording
        p.color = pupilColor
        // Example: r 50 gives a pupil offset of 10 and radius 27.5 normally, or an offset of 6.5
        // and radius 30 while recording.
        val pupilOffset = (if (isRecording) 0.13f else 0.2f) * r
        canvas.drawCircle(cx + pupilOffset, cy + pupilOffset, (if (isRecording) 0.6f else 0.55f) * r, p)
        // Eye shine
        p.color = Color.WHITE
        canvas.drawCircle(cx - r * 0.1f, cy - r * 0.23f, r * 0.23f, p)
    }

    /**
     * bodyColor is initialized earlier in declaration order, so this starts with that color rather
     * than 0. Each explode call overwrites it.
     */
    var explodeColor: Int = bodyColor
}
