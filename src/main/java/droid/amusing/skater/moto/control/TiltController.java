/*
 * Extends AbstractControl and forwards onTilt unchanged, so tilt handling is whatever the
 * superclass does.
 */
package droid.amusing.skater.moto.control;

import org.cocos2d.layers.CCLayer;

public class TiltController extends AbstractControl {
	
	public TiltController(CCLayer layer) {
		super(layer);
		
	}

	@Override
	public void onTilt(float axisX, float axisY, float axisZ) {
		super.onTilt(axisX, axisY, axisZ);
	}

}
