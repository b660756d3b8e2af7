/*
 * Two stacked pads on the right edge, split at half of size.b, form a hold-to-lean control: a
 * touch in the upper half presses TiltFore, the lower half presses TiltBack, and lifting that same
 * finger releases. activePointer links the two handlers, so one finger holds the lean at a time
 * and only its lift ends it.
 */
package droid.amusing.skater.moto.control;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

public class LeanControl extends AbstractControl {
	
	private org.cocos2d.j.f touchArea;	
	private int activePointer = -1;

	public LeanControl(CCLayer layer) {
		super(layer);		
		
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		
		org.cocos2d.e.i rect = org.cocos2d.e.i.a("digital_rect.png", true);
		rect.setAnchorPoint(1, 0);
		
		rect.setPosition(size.a, (size.b / 2f) + 2);
		// Both pads and both labels share this one scale; rect rests its anchor at size.b / 2 + 2
		// and rect2 at size.b / 2 - 2, leaving a 4-unit gap between them.
		float scale = (size.b / 2f - 2) / rect.getBoundingBox().b.b;
		rect.setScale(scale);
		layer.addChild(rect);
		
		org.cocos2d.e.i rect2 = org.cocos2d.e.i.a("digital_rect.png", true);
		rect2.setAnchorPoint(1, 1);		
		rect2.setPosition(size.a, (size.b / 2f) - 2);
		rect2.setScale(scale);
		layer.addChild(rect2);
		
		float w = rect.getBoundingBox().b.a;
		// The bounding box is taken after scaling so the touch strip matches the drawn pads.
		touchArea = org.cocos2d.j.f.a(size.a - w, 0, w, size.b);
		
		org.cocos2d.e.i s;
		s = org.cocos2d.e.i.a("holdtoleanforeward.png", true);
		// Each label copies its pad's anchor, position and scale so it sits exactly over the pad.
		s.setAnchorPoint(rect.getAnchorPoint());
		s.setPosition(rect.getPosition().a, rect.getPosition().b);
		s.setScale(rect.getScale());
		layer.addChild(s);
		
		s = org.cocos2d.e.i.a("holdtoleanback.png", true);
		s.setAnchorPoint(rect2.getAnchorPoint());
		s.setPosition(rect2.getPosition().a, rect2.getPosition().b);
		s.setScale(rect2.getScale());
		layer.addChild(s);
	}		

	@Override
	public boolean onTouchBegan(MotionEvent event) {
		// A second finger is ignored while one holds a lean.
		if (activePointer != -1) {
			return super.onTouchBegan(event);
		}
		int index = event.getActionIndex();
		
		float tx = event.getX(index);
		float ty = event.getY(index);
		
		org.cocos2d.j.e p = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(tx, ty));
			
		if (touchArea.a(p.a, p.b)) {
			
			// A touch exactly on the midline counts as TiltBack, since the test is strictly
			// greater.
			if (p.b > org.cocos2d.e.c.e().f().b / 2f) {
				press(ControlAction.TiltFore, 10);
			} else {
				press(ControlAction.TiltBack, 10);
			}
			
			// Stores the pointer id, which onTouchEnded compares against.
			activePointer = event.getPointerId(index);
			
			// Returning true claims the touch instead of passing it on to super.
			return true;
		}
		return super.onTouchBegan(event);
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {	
		if (activePointer != -1) {
			int index = event.getActionIndex();
			// Only the pointer at the action index is checked, so another finger lifting while the
			// lean is held falls through to super.
			if (activePointer == event.getPointerId(index)) {
				this.release();
				activePointer = -1;
				return true;
			}
		}
		return super.onTouchEnded(event);		
	}	
}
