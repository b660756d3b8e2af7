/*
 * Turns screen touches into a held Brake or SpeedUp action through BaseController.press and
 * release. In dual layout, brakeRect sits at x 0 and throttleRect at the far end of f().a, each a
 * quarter of f().a wide. Otherwise a single strip is split at half of f().b. Only one touch holds
 * an action at a time, keyed by pointer id in activeTouch, and that pointer's lift releases it.
 * The first press fades out every child of the layer once.
 */
package droid.amusing.skater.moto.control;

import android.view.MotionEvent;

import java.util.List;

import droid.amusing.skater.moto.core.GameConfig;

import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.layers.CCLayer;

public class DigitalController extends LayerController {

	private org.cocos2d.j.f throttleRect;
	private org.cocos2d.j.f brakeRect;
	
	/**
	 * Pointer id of the touch that pressed, or -1 when there is none.
	 */
	private int activeTouch = -1;
	
	/**
	 * Fixed in the constructor; it selects both what is drawn and which hit test onTouchBegan
	 * uses.
	 */
	private boolean dualLayout;
	
	/**
	 * Set after the first fade so that later presses do not restart it.
	 */
	private boolean fadedOut;
	
	public DigitalController(CCLayer layer, boolean dualLayout) {
		super(layer);
		this.dualLayout = dualLayout;
		
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		
		if (this.dualLayout) {						
			org.cocos2d.e.i help = org.cocos2d.e.i.a("help.png", true);
			help.setAnchorPoint(0.5f, 0.5f);
			help.setPosition(size.a / 2f, size.b / 2f);
			layer.addChild(help);
			
			org.cocos2d.e.i brakeRectSprite = org.cocos2d.e.i.a("digital_rect.png", true);
			brakeRectSprite.setAnchorPoint(0, 0);
			brakeRectSprite.setPosition(0, 0);
			
			// Stretches the image to the full f().b and a quarter of f().a. With f() at 800 by 480
			// and a 100 by 100 image, scaleY = 480/100 = 4.8 and scaleX = 200/100 = 2.
			float scaleY = size.b / brakeRectSprite.getBoundingBox().b.b;						
			float scaleX = (size.a / 4f) / brakeRectSprite.getBoundingBox().b.a;
			brakeRectSprite.setScaleX(scaleX);
			brakeRectSprite.setScaleY(scaleY);
			layer.addChild(brakeRectSprite);				
			
			org.cocos2d.e.i throttleRectSprite = org.cocos2d.e.i.a("digital_rect.png", true);			
			throttleRectSprite.setAnchorPoint(1, 0);
			throttleRectSprite.setPosition(size.a, 0);
			
			throttleRectSprite.setScaleX(scaleX);
			throttleRectSprite.setScaleY(scaleY);
			layer.addChild(throttleRectSprite);
			
			// Read after scaling, so rectWidth is already a quarter of f().a (200 in that
			// example), and both touch strips share it.
			float rectWidth = brakeRectSprite.getBoundingBox().b.a;
			brakeRect = org.cocos2d.j.f.a(0, 0, rectWidth, size.b);
			// Starts at f().a - rectWidth, which is 600 in that example.
			throttleRect = org.cocos2d.j.f.a(size.a - rectWidth, 0, rectWidth, size.b);

			org.cocos2d.e.i holdToBrake = org.cocos2d.e.i.a("holdtobrake.png", true);
			holdToBrake.setAnchorPoint(0f,0.5f);
			holdToBrake.setScaleX(brakeRectSprite.getScaleX());
			holdToBrake.setScaleY(brakeRectSprite.getScaleY());			
			// Each hint copies its strip's scale and sits at the strip's x, halfway up f().b.
			holdToBrake.setPosition(brakeRectSprite.getPosition().a, size.b / 2f);
			layer.addChild(holdToBrake);						

			org.cocos2d.e.i holdToThrottle = org.cocos2d.e.i.a("holdforthrottle.png", true);
			holdToThrottle.setAnchorPoint(1f,0.5f);
			holdToThrottle.setScaleX(brakeRectSprite.getScaleX());
			holdToThrottle.setScaleY(brakeRectSprite.getScaleY());			
			holdToThrottle.setPosition(throttleRectSprite.getPosition().a, size.b / 2f);
			layer.addChild(holdToThrottle);
			
		} else {
		
			org.cocos2d.e.i upperRect = org.cocos2d.e.i.a("digital_rect.png", true);
			upperRect.setAnchorPoint(0, 0);
			// The two images leave a 4-unit gap around half of f().b: the upper one starts 2 past
			// it and the lower one ends 2 before it.
			upperRect.setPosition(0, size.b / 2f + 2f);
			
			// Fits each image into half of f().b minus the gap. With f().b 480 and a 100-high
			// image, (240 - 2) / 100 = 2.38, applied on both axes.
			float scale =  (size.b / 2f - 2f) / upperRect.getBoundingBox().b.b;
			
			upperRect.setScale(scale);
			layer.addChild(upperRect);

			org.cocos2d.e.i lowerRect = org.cocos2d.e.i.a("digital_rect.png", true);			
			lowerRect.setAnchorPoint(0, 1f);
			lowerRect.setPosition(0, size.b / 2f - 2f);
			lowerRect.setScale(scale);
			layer.addChild(lowerRect);

			// One rectangle covers the full height; onTouchBegan splits it by y. The bounding box
			// is already scaled.
			brakeRect = org.cocos2d.j.f.a(0, 0, upperRect.getBoundingBox().b.a, size.b);
									
			org.cocos2d.e.i holdToThrottle = org.cocos2d.e.i.a("holdforthrottle.png", true);
			// The hints copy each rect's anchor, position and scale so that they overlay it
			// exactly.
			holdToThrottle.setAnchorPoint(upperRect.getAnchorPoint());
			holdToThrottle.setPosition(upperRect.getPosition().a, upperRect.getPosition().b);
			holdToThrottle.setScale(upperRect.getScale());
			layer.addChild(holdToThrottle);

			org.cocos2d.e.i holdToBrake = org.cocos2d.e.i.a("holdtobrake.png", true);
			holdToBrake.setAnchorPoint(lowerRect.getAnchorPoint());
			holdToBrake.setPosition(lowerRect.getPosition().a, lowerRect.getPosition().b);
			holdToBrake.setScale(lowerRect.getScale());
			layer.addChild(holdToBrake);
		}
	}
	
	private void fadeOutHints() {
		
		if (!fadedOut) {
			// Fades every child of the layer over one second, touch strips and hints alike.
			List<org.cocos2d.e.g> children = getLayer().getChildren();
			for (org.cocos2d.e.g node : children) {
				node.runAction(CCFadeOut.action(1f));
			}
			
			
			fadedOut = true;
		}
	}			

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		
		// A second finger is ignored while one holds an action.
		if (activeTouch != -1) {
			return super.onTouchBegan(event);
		}
		
		// Index of the pointer that changed, which reads its coordinates; its id is the touch key.
		int index = event.getActionIndex();
		int id = event.getPointerId(index);
		
		float x = event.getX(index) * GameConfig.scaleX;
		float y = event.getY(index) * GameConfig.scaleY;
		
		if (this.dualLayout) {
				
			if (brakeRect.a(x, y)) {
				press(ControlAction.Brake , 0);
				fadeOutHints();
				activeTouch = id;
			} else if (throttleRect.a(x, y)) {
				// SpeedUp carries degree 10 and Brake carries 0; these are what getDegree reports
				// while each is held.
				press(ControlAction.SpeedUp, 10);
				fadeOutHints();
				activeTouch = id;
				return true;
			}
			
		} else {
					
			if (brakeRect.a(x, y)) {
				// With f().b 480, y 300 brakes and y 100 throttles; exactly 240 throttles, because
				// the test is strictly greater.
				if (y > org.cocos2d.e.c.e().f().b /2f ) {
					press(ControlAction.Brake , 0);
					fadeOutHints();
					
				} else {
					press(ControlAction.SpeedUp, 10);
					fadeOutHints();
					
				}
				// Recorded for either action so that only this pointer's lift releases it.
				activeTouch = id;
				return true;
				
			}
			
		}
				
		return super.onTouchBegan(event);
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {
		
		// Nothing is held, so there is nothing to release.
		if (activeTouch == -1) {			
			return super.onTouchEnded(event);
		}
		
		// Only the lifting pointer's id counts, so a different finger lifting leaves the action
		// held.
		int id = event.getPointerId(event.getActionIndex());
		
		// release clears the BaseController state, and resetting activeTouch lets the next touch
		// press again.
		if (activeTouch == id) {			
			release();
			activeTouch = -1;
			return true;
		}
		
		return super.onTouchEnded(event);
	}
	
}
