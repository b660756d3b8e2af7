/*
 * Stand-in for the engine's layer (the engine is not in the repository): a node that, while it
 * runs, takes the game view's touches when touch is enabled, the accelerometer when that is
 * enabled, and the orientation sensor's pitch after setOrientation_(true).
 */
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

public class CCLayer extends org.cocos2d.e.g {
	private boolean touchEnabled;
	private boolean accelerometerEnabled;
	private boolean orientationEnabled;
	private SensorManager sensors;
	private final SensorEventListener sensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
			} else {
				ccOrientionChanged(event.values[1]);
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
		listenToSensors();
	}

	public void setOrientation_(boolean enabled) {
		orientationEnabled = enabled;
		listenToSensors();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
	}

	/** The orientation sensor's pitch, in degrees */
	public void ccOrientionChanged(float pitch) {
	}

	@Override
	public void onEnter() {
		super.onEnter();
		listenToSensors();
	}

	@Override
	public void onExit() {
		super.onExit();
		listenToSensors();
	}

	/** Listens to the enabled sensors while running, and to none otherwise */
	private void listenToSensors() {
		if (sensors != null) {
			sensors.unregisterListener(sensorListener);
		}
		if (!isRunning() || !(accelerometerEnabled || orientationEnabled)) {
			return;
		}
		sensors = (SensorManager) org.cocos2d.e.c.e().b().getSystemService(Context.SENSOR_SERVICE);
		listen(accelerometerEnabled, Sensor.TYPE_ACCELEROMETER);
		listen(orientationEnabled, Sensor.TYPE_ORIENTATION);
	}

	private void listen(boolean enabled, int type) {
		Sensor sensor = sensors.getDefaultSensor(type);
		if (enabled && sensor != null) {
			sensors.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}
}
