/*
 * Feeds the second sensor value into an OptionLayer slider, moving the slider only on large
 * changes.
 */
package droid.amusing.skater.moto.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OptionSensorListener implements SensorEventListener {
	
	final OptionLayer layer;
	
	OptionSensorListener(OptionLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The test compares the previous reading, not this event's, with the last applied value,
		// so a jump over 0.5 shows one event late.
		if (Math.abs(layer.sensorY - layer.appliedY) > 0.5) {
			layer.sensorY = event.values[1];
			layer.appliedY = layer.sensorY; 
			layer.setSliderValue(layer.sensorY);
		} else {
			layer.sensorY = event.values[1];
		}
	}
}
