/*
 * Rotates a list of views in quarter-turn steps, driven by the accelerometer. The constructor
 * registers the helper as a listener at once. onSensorChanged turns the x/y gravity vector into an
 * angle, subtracts the display rotation and passes a truncated bucket to updateRotation.
 * updateRotation maps the bucket to degrees and calls applyRotation, which animates each view.
 * currentRotation and lastOrientation carry state between events until release() unregisters the
 * listener.
 */
package com.sylevia.camerascan.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @description: 利用加速度传感器实现界面根据重力感应器进行旋转的帮助类
 */
public final class RotateSensorHelper implements SensorEventListener {
    /**
     * activity上下文
     */
    private WeakReference<Activity> activityRef;
    /**
     * 当前角度
     */
    private int currentRotation;
    /**
     * 旋转的view控件
     */
    private List<View> rotatingViews;
    /**
     * 系统服务——sensor-manager
     */
    private SensorManager sensorManager;
    /**
     * 当前屏幕方向
     */
    private int lastOrientation = 0;

    /**
     * Holds the Activity weakly and stores the given list itself, not a copy, so release() later
     * empties the caller's list.
     */
    public RotateSensorHelper(Activity activity, List<View> rotatingViews) {
        currentRotation = 0;
        activityRef = new WeakReference<>(activity);
        this.rotatingViews = rotatingViews;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 重力感应器传感器发生变化时执行的相应动作
     *
     * @param sensorEvent 事件实体类
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float ax = sensorEvent.values[0];
            float ay = sensorEvent.values[1];
            //反余弦值
            double norm = Math.sqrt(ax * ax + ay * ay);
            // The cosine is y over the vector length, clamped so rounding past ±1 can't break
            // acos; if x and y are both 0 the ratio is NaN, which passes the clamps and becomes 0
            // at the int cast.
            double cosRadian = ay / norm;
            if (cosRadian > 1) {
                cosRadian = 1;
            } else if (cosRadian < -1) {
                cosRadian = -1;
            }
            double radian = Math.acos(cosRadian);
            // acos covers only 0..π, so a negative x mirrors the angle into π..2π, giving a full
            // turn.
            if (ax < 0) {
                radian = 2 * Math.PI - radian;
            }
            if (activityRef.get() != null) {
                // getRotation returns 0..3 for quarter turns, so this subtracts 0, π/2, π or 3π/2
                // to measure tilt relative to the current display orientation.
                double compensationOffset = activityRef.get().getWindowManager().getDefaultDisplay().getRotation() * (Math.PI / 2);
                updateRotation((int) (radian - compensationOffset));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The int cast truncates toward zero, so buckets are whole radians: x=-9.8, y=0 gives
     * acos(0)=1.571, mirrored to 4.712, bucket 4, deg 270; x=9.8 gives bucket 1, deg 90. Bucket 2
     * joins 1, -1 joins 4, and 0, 5, 6 or others leave deg at 0.
     */
    private void updateRotation(int radian) {
        int deg = 0;
        if (radian == 2) {
            radian = 1;
        }
        if (radian == -1) {
            radian = 4;
        }
        switch (radian) {
            case 1:
                deg = 90;
                break;
            case 3:
                deg = 180;
                break;
            case 4:
                deg = 270;
            default:
                break;
        }
        // A bucket equal to the last applied one is ignored; lastOrientation starts at 0, so
        // bucket 0 does nothing until another bucket has been applied.
        if (radian == lastOrientation) {
            return;
        }
        if (applyRotation(deg)) {
            currentRotation = deg;
            lastOrientation = radian;
        }
    }

    private boolean applyRotation(int deg) {
        //当前为270度时按360度处理
        if (currentRotation == 270) {
            deg = 360;
        }
        // Only targets 0 and 90 are animated; any other returns false, so updateRotation leaves
        // both state fields unchanged.
        if (deg != 0 && deg != 90) {
            return false;
        }
        if (currentRotation == deg) {
            return false;
        }
        for (int i = 0; i < rotatingViews.size(); i++) {
            animateRotation(rotatingViews.get(i), 300, currentRotation, deg);
        }
        return true;
    }

    private void animateRotation(View cameraBtn, long durationMillis, int fromDegrees, float toDegrees) {
        //旋转动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(cameraBtn, "rotation", fromDegrees, toDegrees);
        animator.setDuration(durationMillis);
        animator.start();
    }

    /**
     * 释放传感器资源
     */
    public void release() {
        // Unregisters the listener, then clears and drops the shared view list.
        sensorManager.unregisterListener(this);
        activityRef = null;
        rotatingViews.clear();
        rotatingViews = null;
    }
}
