/*
 * Draws a gray ring, a blue arc from the top for value divided by maxValue, and the rounded
 * percentage in the centre. Both setters store the number and call invalidate, so onDraw
 * recomputes the square bounds and the fraction from scratch each time.
 */
package com.ixralix.javacode.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixralix.javacode.R;

/**
 * 环形进度：圆环按 value/maxValue 填充，中间显示百分比
 */
public class CircleProgress extends View
{
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Default scale, so setValue alone reads as a percentage.
     */
    private float maxValue = 100;
    private float value;

    public CircleProgress(Context context)
    {
        this(context, null);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Sizes are given in dp and sp and converted to pixels here, e.g. 6 dp is 12 px at density
        // 2.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.line_gray));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.blue_normal));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_black_normal));
    }

    /**
     * The value that fills the whole ring; zero or less leaves the ring empty.
     */
    public void setMaxValue(float maxValue)
    {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value)
    {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Half the stroke is inset because strokes are centred on the path; without it the ring
        // would be clipped at the view edge.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the padded area, e.g. width 200, height 120, no padding: size 120,
        // left 40, top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

        // Clamped to 0..1: value 30 with maxValue 120 gives 0.25, a 90 degree arc and 25%; values
        // above maxValue show a full ring.
        float fraction = maxValue > 0 ? Math.max(0, Math.min(1, value / maxValue)) : 0;
        canvas.drawOval(arcBounds, ringPaint);
        if (fraction > 0)
        {
            // -90 starts the arc at twelve o'clock and a positive sweep runs clockwise.
            canvas.drawArc(arcBounds, -90, 360 * fraction, false, arcPaint);
        }

        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically on the ring's centre.
        float baseline = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // Math.round turns 0.125 into 13%.
        canvas.drawText(Math.round(fraction * 100) + "%", arcBounds.centerX(), baseline, textPaint);
    }
}
