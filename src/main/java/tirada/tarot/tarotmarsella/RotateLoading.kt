package tirada.tarot.tarotmarsella

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Spinning-ring progress view: a ring arc that turns while started and hides when stopped. */
class RotateLoading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 6f * context.resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val ring = RectF()
    private var angle = 0f
    private var started = false

    fun start() {
        started = true
        visibility = VISIBLE
        invalidate()
    }

    fun stop() {
        started = false
        visibility = GONE
    }

    fun isStart(): Boolean = started

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!started) return
        val inset = paint.strokeWidth
        ring.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(ring, angle, 270f, false, paint)
        angle = (angle + 10f) % 360f
        postInvalidateOnAnimation()
    }
}
