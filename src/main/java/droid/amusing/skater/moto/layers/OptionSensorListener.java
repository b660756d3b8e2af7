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
		// The slider moves only after y drifts more than 0.5 from the last applied value; smaller
		// changes only update y.
		if (Math.abs(layer.y - layer.tmpY) > 0.5) {
			layer.y = event.values[1];
			layer.tmpY = layer.y; 
			layer.setSliderValue(layer.y);
		} else {
			layer.y = event.values[1];
		}
	}
}
