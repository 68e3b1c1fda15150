/*
 * Listens to the accelerometer while enabled, not paused and given a listener, and turns readings
 * into shake callbacks. Each reading's distance from earth gravity is compared with a strength;
 * enough strong readings within the duration window fire the listener, after which readings are
 * ignored for the end delay. Registration is kept in step by update, which runs from setEnabled,
 * setListener, pause and resume; the other setters only store values, read on later readings.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects a shake of the phone for the interactive ads: the acceleration (gravity taken off) must
 * pass the shake strength the given number of times within the duration.
 */
public class ShakeManager implements SensorEventListener {
    /** receives a recognised shake */
    public interface ShakeListener {
        void onShake(ShakeManager manager, double intensity);
    }

    private final Context context;
    private int type;
    /**
     * Strength used when shakeStrength is not positive; count defaults to 1 and the window to 1000
     * ms.
     */
    private float intensity = 15f;
    private float limit;
    private float minScore;
    private float thresholdValue;
    private long duration = 1000;
    private int count = 1;
    private boolean enabled = true;
    private float minDelta;
    private float maxDelta;
    private float speed;
    private float shakeStrength;
    private long startDelay;
    private float shakeDistance;
    private long endDelay;
    private float shakeSensitivity;
    private float shakeDecay;
    private ShakeListener listener;
    private boolean listening;
    private boolean paused;
    private double lastIntensity;
    /**
     * Strong readings counted in the current window, which opened at firstHitTime.
     */
    private int hits;
    private long firstHitTime;
    /**
     * Reference for the start delay: set on registration and moved forward after each shake.
     */
    private long startTime;

    public ShakeManager(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }

    public void setMinScore(float minScore) {
        this.minScore = minScore;
    }

    public void setThresholdValue(float thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    public void setMinDelta(float minDelta) {
        this.minDelta = minDelta;
    }

    public void setMaxDelta(float maxDelta) {
        this.maxDelta = maxDelta;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setShakeStrength(float shakeStrength) {
        this.shakeStrength = shakeStrength;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setShakeDistance(float shakeDistance) {
        this.shakeDistance = shakeDistance;
    }

    public void setEndDelay(long endDelay) {
        this.endDelay = endDelay;
    }

    public void setShakeSensitivity(float shakeSensitivity) {
        this.shakeSensitivity = shakeSensitivity;
    }

    public void setShakeDecay(float shakeDecay) {
        this.shakeDecay = shakeDecay;
    }

    /** the acceleration limit set for the shake */
    public double getThreshold() {
        return limit;
    }

    /** the strongest acceleration of the last shake */
    public double getIntensity() {
        return lastIntensity;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
        update();
    }

    public void pause() {
        paused = true;
        update();
    }

    public void resume() {
        paused = false;
        update();
    }

    private void update() {
        // Without a context or sensor service nothing is registered or unregistered.
        SensorManager sensorManager = context != null
                ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
        if (sensorManager == null) {
            return;
        }
        boolean wanted = enabled && !paused && listener != null;
        if (wanted && !listening) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // listening keeps the registration's result, so a failed register is tried again
                // on the next update; the start delay counts from here.
                listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                startTime = System.currentTimeMillis();
            }
        } else if (!wanted && listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - startTime < startDelay) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // A phone at rest reads about (0, 0, 9.81), giving roughly 0; a reading of (0, 0, 25)
        // gives about 15.19, which passes the default strength of 15.
        double acceleration = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        double strength = shakeStrength > 0 ? shakeStrength : intensity;
        if (acceleration < strength) {
            return;
        }
        // A new window opens on the first hit or once the current window's first hit is more than
        // duration ms old, discarding its count and peak.
        if (hits == 0 || now - firstHitTime > duration) {
            hits = 0;
            firstHitTime = now;
            lastIntensity = 0;
        }
        hits++;
        lastIntensity = Math.max(lastIntensity, acceleration);
        // A count below 1 is treated as 1; with count 3 and duration 1000, three strong readings
        // within a second of the first fire once.
        if (hits >= Math.max(count, 1)) {
            hits = 0;
            // Chosen so the start-delay check above blocks readings until now + endDelay: with
            // startDelay 500 and endDelay 2000 at now 10000, startTime becomes 11500 and readings
            // pass again from 12000.
            startTime = now + endDelay - startDelay;
            if (listener != null) {
                listener.onShake(this, lastIntensity);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
