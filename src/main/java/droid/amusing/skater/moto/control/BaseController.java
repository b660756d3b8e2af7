/*
 * Holds the layer a controller draws on, plus one active action and its degree. Subclasses call
 * press to set them and release to clear them, while isActive and getDegree report them. The touch
 * and tilt hooks do nothing here and return false, for subclasses to override.
 */
package droid.amusing.skater.moto.control;

import android.view.MotionEvent;

import droid.amusing.skater.moto.core.Logger;

import org.cocos2d.layers.CCLayer;

public abstract class BaseController {

	protected CCLayer layer;
	
	private ControlAction activeAction;
	private int activeDegree;
	
	public BaseController(CCLayer layer) {
		super();
		this.layer = layer;
	}
	
	public CCLayer getLayer() {
		return layer;
	}

	public void onTilt(float axisX, float axisY, float axisZ) {
				
	}
	
	/**
	 * A press while another action is held is ignored, so the first action wins until release
	 * clears it.
	 */
	protected void press(ControlAction action, int degree) {
		if (activeAction == null) {
			Logger.info("GameController", "onControlPress. action="+action+ ", degree="+degree);
			activeAction = action;
			activeDegree = degree;
		}
	}


	
	@SuppressWarnings("unused")
	public boolean onTouchBegan(MotionEvent event) {
		return false;
	}

	/**
	 * Calls equals on the argument, so a null action throws; when nothing is held the result is
	 * false.
	 */
	public boolean isActive(ControlAction action) {
		return action.equals(activeAction);
		
	}
	
	/**
	 * Returns activeDegree whichever action is asked about, so the value only means something when
	 * isActive(action) is true; it is 0 after release.
	 */
	public int getDegree(ControlAction action) {
		return activeDegree;
	}
	
	protected void release() {
		Logger.info("GameController", "onControlRelease.");
		activeAction = null;
		activeDegree = 0;
	}
	
	@SuppressWarnings("unused")
	public boolean onTouchMoved(MotionEvent event){
		return false;
	}
	
	@SuppressWarnings("unused")
	public boolean onTouchEnded(MotionEvent event) {
		return false;
	}
	
}
