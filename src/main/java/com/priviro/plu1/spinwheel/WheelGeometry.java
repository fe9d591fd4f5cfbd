/*
 * Circle geometry for a view of a given size, used for hit tests and for turning points about the
 * center.
 */
package com.priviro.plu1.spinwheel;

import android.graphics.Matrix;
import android.graphics.Point;

class WheelGeometry {
    private float centerX;
    private float centerY;
    private float radius;

    private Matrix rotationMatrix = new Matrix();

    /**
     * The no-argument form leaves center and radius at 0, so only the origin passes containsPoint.
     */
    public WheelGeometry() {
    }

    public WheelGeometry(float width, float height) {
        this();
        this.centerX = width / 2f;
        this.centerY = height / 2f;
        // A 400 by 300 view gives center (200, 150) and radius 150, the circle that fits the
        // shorter side.
        radius = Math.min(this.centerX, this.centerY);
    }

    public boolean containsPoint(float x, float y) {
        float dx = centerX - x;
        float dy = centerY - y;
        // Comparing squared distances avoids a square root, and points exactly on the edge count
        // as inside.
        return (dx * dx) + (dy * dy) <= radius * radius;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getRadius() {
        return radius;
    }

    public Point rotatePoint(float degree, float x, float y) {
        rotationMatrix.setRotate(degree, centerX, centerY);
        float[] pairs = new float[]{
                x, y
        };
        rotationMatrix.mapPoints(pairs);
        // The int cast truncates toward zero, so mapped coordinates can be off by up to one pixel.
        return new Point((int) pairs[0], (int) pairs[1]);
    }
}
