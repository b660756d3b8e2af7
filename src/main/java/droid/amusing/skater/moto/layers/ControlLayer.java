/*
 * Routes player input to two controllers and answers per-action queries about it. The constructor
 * reads the saved control mode to choose the primary controller and turns on the accelerometer or
 * touch input that controller needs, then adds a touch controller as the secondary. Tilt events go
 * only to the primary, and only in mode 0. Each touch event goes to the primary first and reaches
 * the secondary only when the primary returns false. handles() and inputState() let callers poll
 * by action, with the primary taking precedence.
 */
package droid.amusing.skater.moto.layers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import droid.amusing.skater.moto.control.AnalogController;
import droid.amusing.skater.moto.control.AnalogSteerControl;
import droid.amusing.skater.moto.control.BaseController;
import droid.amusing.skater.moto.control.ControlAction;
import droid.amusing.skater.moto.control.DigitalController;
import droid.amusing.skater.moto.control.LeanControl;
import droid.amusing.skater.moto.control.TiltController;
import droid.amusing.skater.moto.manager.Preferences;

public class ControlLayer extends CCLayer {	
	
	private BaseController primaryInput;
	private BaseController secondaryInput;

	private int controlMode = 0;
	
	private int touchMode = 2;
	
	private ControlLayer() {
		// The value stored under "motor_conftrol", default 0, picks the primary: 0 tilt, 1
		// AnalogSteerControl, 2 LeanControl.
		controlMode = (Integer) Preferences.getInstance().get("motor_conftrol", 0);
		switch (controlMode) {
		case 0:
			setIsAccelerometerEnabled(true);
			primaryInput = new TiltController(this);			
			break;
		case 1:
			setIsTouchEnabled(true);
			primaryInput = new AnalogSteerControl(this);
			break;
		case 2:
			setIsTouchEnabled(true);
			primaryInput = new LeanControl(this);
			break;
		default:
			break;
		}
		// touchMode is only set at its declaration, so the secondary is always a
		// DigitalController, told whether tilt mode is on.
		switch (touchMode) {
		case 1:
			setIsTouchEnabled(true);
			secondaryInput = new AnalogController(this);
			break;
		case 2:
			setIsTouchEnabled(true);
			secondaryInput = new DigitalController(this, (controlMode == 0));
			break;
		default:
			break;
		}		
	}

	public static ControlLayer create() {
		return new ControlLayer();
	}

	public boolean handles(ControlAction action) {
		return (primaryInput.isActive(action) || secondaryInput.isActive(action));
	}
	
	/**
	 * Returns the primary's degree when the primary claims the action, else the secondary's degree
	 * when it does, else 0.
	 */
	public int inputState(ControlAction action) {
		if (primaryInput.isActive(action)) {
			return primaryInput.getDegree(action);
		} else if(secondaryInput.isActive(action)) {
			return secondaryInput.getDegree(action);
		} else {
			return 0;
		}
	}
	
	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		if (controlMode == 0) {
			primaryInput.onTilt(accelX, accelY, accelZ);
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Only pointers with action index 0 or 1 are passed on, so a third finger is ignored; true
		// is returned either way.
		if (event.getActionIndex() < 2) {
			if (!primaryInput.onTouchBegan(event)) {
				secondaryInput.onTouchBegan(event);
			}
		}
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (event.getActionIndex() < 2) {
			if (!primaryInput.onTouchEnded(event)) {
				secondaryInput.onTouchEnded(event);
			}
		}
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (event.getActionIndex() < 2) {
			if (!primaryInput.onTouchMoved(event)) {
				secondaryInput.onTouchMoved(event);
			}
		}
		return true;
	}	
}
