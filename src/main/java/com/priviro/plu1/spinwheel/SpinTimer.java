/*
 * Countdown timer that turns each tick into a rotation step for a callback: the step doubles up to
 * a cap, then shrinks in proportion to the time left.
 */
package com.priviro.plu1.spinwheel;

import android.os.CountDownTimer;

class SpinTimer extends CountDownTimer {
    private SpinCallback callback;
    private long durationMillis;
    private long slowdownTime;
    /**
     * Starting at 1 rather than 0 is needed because the speed-up phase doubles this value, and
     * doubling 0 would stay at 0.
     */
    private float currentAngle = 1;
    private float maxAngle;

    public SpinTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // For 3000 ms the threshold is 2000 ms, so the first 1000 ms are the speed-up phase.
        this.slowdownTime = (long) (millisInFuture * (2 / 3f));
        this.durationMillis = millisInFuture;
    }

    public static SpinTimer create(long millisInFuture, long countDownInterval) {
        return new SpinTimer(millisInFuture, countDownInterval);
    }


    public SpinTimer setCallback(SpinCallback callback) {
        this.callback = callback;
        return this;
    }

    public SpinTimer setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
        return this;
    }

    @Override
    public void onFinish() {
        // Without a callback set before start, every tick and the finish event are ignored.
        if (callback == null)
            return;
        callback.onStop();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (callback == null)
            return;
        // speed up until maxAngle, then slow down over the last two thirds
        if (millisUntilFinished <= slowdownTime) {
            float percentage = (float) millisUntilFinished / durationMillis;
            // With 3000 ms total, maxAngle 30 and 1500 ms left, the percentage is 0.5 and the step
            // is 15, falling linearly toward 0.
            currentAngle = maxAngle * percentage;
            callback.onRotate(currentAngle);
        } else if (currentAngle < maxAngle) {
            callback.onRotate(currentAngle);
            // From 1 the steps go 1, 2, 4, 8, 16, and the next value of 32 is clamped to a
            // maxAngle of 30.
            currentAngle *= 2;
            if (currentAngle > maxAngle)
                currentAngle = maxAngle;
        } else {
            callback.onRotate(currentAngle);
        }
    }

    public interface SpinCallback {
        public void onRotate(float angle);

        public void onStop();
    }
}
