/*
 * Draws one equal sector per item, coloured in turn from four colours, with a black pointer at the
 * top. startRotation disables the view, tells the listener, and drives a SpinTimer whose onRotate
 * adds each step to rotation and redraws. onStop maps the final rotation to an item through
 * indexAt. onSizeChanged rebuilds the WheelGeometry that supplies the centre and radius for
 * onDraw.
 */
package com.priviro.plu1.spinwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel of text items that turns by the angles SpinTimer hands it and, when the timer stops,
 * reports the item under the pointer at the top.
 */
public class SpinningWheelView extends View {

    public interface OnRotationListener<T> {
        void onRotationStart();

        void onRotationEnd(T item);
    }

    private static final int[] COLORS = {
            Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x1E, 0x88, 0xE5),
            Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0x8E, 0x24, 0xAA)};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    private WheelGeometry geometry = new WheelGeometry();
    private String[] items = new String[0];
    private OnRotationListener<String> listener;
    /** Degrees the wheel has turned clockwise, 0 to 360. */
    private float rotation;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(int arrayRes) {
        items = getResources().getStringArray(arrayRes);
        invalidate();
    }

    public void setWheelTextSize(int sp) {
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel for duration ms, a step every interval ms, at most maxAngle degrees a step.
     * The wheel stays disabled from here on; the owner enables it again.
     */
    public void startRotation(float maxAngle, long duration, long interval) {
        // While a spin runs the view stays disabled, so a second call does nothing; a call before
        // setItems also does nothing, since there is no item to land on.
        if (!isEnabled() || items.length == 0) return;
        setEnabled(false);
        if (listener != null) listener.onRotationStart();
        SpinTimer.create(duration, interval).setMaxAngle(maxAngle).setCallback(new SpinTimer.SpinCallback() {
            @Override
            public void onRotate(float angle) {
                // For non-negative steps the modulo keeps the total below 360.
                rotation = (rotation + angle) % 360;
                invalidate();
            }

            @Override
            public void onStop() {
                if (listener != null) listener.onRotationEnd(items[indexAt(rotation, items.length)]);
            }
        }).start();
    }

    /**
     * The item under the pointer once the wheel has turned by rotation degrees. Item 0 is centred
     * under the pointer at rotation 0, and the others follow clockwise.
     */
    static int indexAt(float rotation, int count) {
        float sweep = 360f / count;
        // The half-sector shift makes each sector's range start at its edge, and the double modulo
        // keeps the result in 0 to 360 for either sign. With 4 items the sweep is 90: rotation 0
        // gives 45, which is item 0; rotation 90 gives -45, then 315, which is item 3, the sector
        // just counterclockwise of item 0.
        float angle = ((sweep / 2 - rotation) % 360 + 360) % 360;
        // The final modulo keeps the index below count should float rounding make the quotient
        // equal count.
        return (int) (angle / sweep) % count;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        geometry = new WheelGeometry(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = geometry.getCenterX(), cy = geometry.getCenterY(), r = geometry.getRadius();
        // With no items or a zero radius nothing is drawn, so the sweep below never divides by
        // zero.
        if (items.length == 0 || r == 0) return;
        float sweep = 360f / items.length;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < items.length; i++) {
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            // Canvas angles start at three o'clock and run clockwise. The -90 and -sweep/2 centre
            // sector 0 at the top at rotation 0, and i*sweep places the others clockwise, matching
            // indexAt.
            canvas.drawArc(oval, rotation - 90 - sweep / 2 + i * sweep, sweep, true, sectorPaint);
            // The label starts at the point 0.7 radius above the centre, and rotatePoint is given
            // the sector's middle angle.
            Point p = geometry.rotatePoint(rotation + i * sweep, cx, cy - r * 0.7f);
            canvas.drawText(items[i], p.x, p.y, textPaint);
        }
        pointer.reset();
        // A thin triangle whose r/6-wide base lies on the wheel's top edge and whose tip points
        // down to 0.8 r above the centre. It is drawn last, so it sits over the sectors.
        pointer.moveTo(cx - r / 12, cy - r);
        pointer.lineTo(cx + r / 12, cy - r);
        pointer.lineTo(cx, cy - r * 0.8f);
        pointer.close();
        sectorPaint.setColor(Color.BLACK);
        canvas.drawPath(pointer, sectorPaint);
    }
}
