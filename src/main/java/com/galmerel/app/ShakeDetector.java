package com.galmerel.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Counts shakes. A shake is total acceleration above 1.7 g, at least 500 ms after the previous
 * one. The count resets once more than 3 s pass between shakes.
 */
public class ShakeDetector implements SensorEventListener {
    public interface ShakeListener {
        void onShake(int count);
    }

    // Shake meter properties
    private int shakeCount;
    private long lastShakeTime;
    private ShakeListener listener;

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing at this time, left empty;
    }

    public void onSensorChanged(SensorEvent event) {

        if (listener != null) {

            // Normally sensor values are in m/sˆ2
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Convert accelerometer values from m/sˆ2 to g, so that we can compare with predefined threshold values
            x = x/SensorManager.GRAVITY_EARTH;
            y = y/SensorManager.GRAVITY_EARTH;
            z = z/SensorManager.GRAVITY_EARTH;

            // Calculate total acceleration in g over 3 axis
            float totalAcceleration = (float) Math.sqrt(x*x + y*y + z*z);

            // Minimum acceleration needed to be considered as a shake motion
            final float minimumAcceleration = 1.7F;
            // Cool off time is the minimum amount of time needed between two successive shake events
            final int coolOffTime = 500;
            // Max hold off time is the maximum time gap allowed between each shake events
            final int maxHoldOffTime = 3000;

            // If acceleration in these 3 axises is more than a certain threshold, measured in g
            if (totalAcceleration > minimumAcceleration) {
                long currentTime = System.currentTimeMillis();

                // Skip this event if we consider them to be in the same sequence
                if (lastShakeTime + coolOffTime > currentTime) {
                    // Readings within 500 ms of the last counted shake belong to that same shake.
                    return;
                }

                // Reset the shake count after 3 seconds of no shakes
                if (lastShakeTime + maxHoldOffTime < currentTime) {
                    // Example: shakes at 0, 800 and 4000 ms report counts 1, 2, then 1 again,
                    // because 4000 is more than 3000 ms after 800.
                    shakeCount = 0;
                }

                lastShakeTime = currentTime;
                shakeCount++;

                listener.onShake(shakeCount);
            }
        }
    }
}
