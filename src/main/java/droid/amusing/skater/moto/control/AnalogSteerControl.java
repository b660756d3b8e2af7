/*
 * Turns the vertical finger position in a right-edge strip into a signed steering level for
 * GameLayer.steerLevel, and shows it as a column of blocks above or below a centre block.
 * onTouchMoved converts each pointer's coordinates, takes the first one that touchArea.a accepts,
 * and passes its offset from half of size.b, counted in block heights, to setSteerLevel.
 * setSteerLevel and clearBlocks share lastStep and the block arrays. onTouchEnded clears only for
 * the pointer that onTouchMoved recorded.
 */
package droid.amusing.skater.moto.control;

import android.view.MotionEvent;

import droid.amusing.skater.moto.layers.GameLayer;

import org.cocos2d.layers.CCLayer;

public class AnalogSteerControl extends AbstractControl {
	
	private org.cocos2d.e.i[] upperBlocks;
	private org.cocos2d.e.i[] lowerBlocks;
	private org.cocos2d.j.f touchArea;
	
	private org.cocos2d.e.i upperBar;
	private org.cocos2d.e.i lowerBar;
	
	private float blockHeight;

	public AnalogSteerControl(CCLayer layer) {
		super(layer);
		
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		
		org.cocos2d.e.i s = org.cocos2d.e.i.b("ui_analog_block.png");
		org.cocos2d.j.g bounds = s.getBoundingBox().b;
		// Anchor x of 1 puts the right edge at x, so the column ends half a block inside size.a.
		float x = size.a - (bounds.a / 2f);
		float y = size.b / 2f;
		s.setPosition(x, y);
		s.setAnchorPoint(1, 0.5f);
		
		layer.addChild(s);
		
		// blockHeight is the step unit: one block of finger travel changes the level by one, and
		// every block and bar is stacked at multiples of it.
		blockHeight = bounds.b;
		
		upperBar = org.cocos2d.e.i.b("ui_howto_bars.png");		
		upperBar.setAnchorPoint(1, 0);
		upperBar.setPosition(s.getPosition().a, s.getPosition().b + blockHeight / 2f);
		layer.addChild(upperBar);
		
		lowerBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		lowerBar.setAnchorPoint(1, 1);
		lowerBar.setPosition(s.getPosition().a, s.getPosition().b - blockHeight / 2f);
		layer.addChild(lowerBar);
		
		// The strip is two block widths wide, flush with the right edge, and spans the full screen
		// height.
		touchArea = org.cocos2d.j.f.a(size.a - 2 * bounds.a, 0, 2 * bounds.a, size.b);
		
		// Eight blocks per side start hidden and stack outward from the centre block's edges;
		// anchor y 0 grows upward and anchor y 1 grows downward.
		upperBlocks = new org.cocos2d.e.i[8]; 
		for (int i = 0; i < upperBlocks.length; i++) {
			upperBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			upperBlocks[i].setAnchorPoint(1, 0);
			upperBlocks[i].setPosition(s.getPosition().a, s.getPosition().b + (blockHeight * i) + blockHeight / 2f);
			upperBlocks[i].setVisible(false);
			
			layer.addChild(upperBlocks[i]);
		}
		
		lowerBlocks = new org.cocos2d.e.i[8];
		for (int i = 0; i < lowerBlocks.length; i++) {
			lowerBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			lowerBlocks[i].setAnchorPoint(1, 1);
			lowerBlocks[i].setPosition(s.getPosition().a, s.getPosition().b - (blockHeight * i) - blockHeight / 2f);
			lowerBlocks[i].setVisible(false);
			
			layer.addChild(lowerBlocks[i]);
		}		
	}	
	
	private int lastStep;
	private int activePointer= -1;
	
	/**
	 * Does nothing unless the level changes. Crossing zero hides the other side first: lastStep 3
	 * to level -2 clears the upper blocks, then shows lower blocks 0 and 1.
	 */
	private void setSteerLevel(int level) {
		if (level != lastStep) {
			org.cocos2d.e.i[] blocks;
			if (level <= 0) {
				blocks = lowerBlocks;
				if (lastStep > 0) {
					clearBlocks();
				}
			} else {
				blocks = upperBlocks;
				if (lastStep < 0) {
					clearBlocks();
				}
			}

			// Levels -1..1 count as neutral; others are clamped to -9..9
			if (1 < level || -1 > level) {
				GameLayer.steerLevel = Math.max(-9, Math.min(level, 9));
			} else {
				GameLayer.steerLevel = 0;
			}
			
			// Levels 1 and -1 show one block while steer stays 0. Level 0 gives key -1, so no
			// block shows. Key is capped at 7, so level 12 shows all eight blocks and steers at 9.
			int key = Math.abs(level) - 1;
			
			if (key >= blocks.length - 1) {
				key = blocks.length - 1;
			}
		
			for (int i = 0; i < blocks.length; i++) {
				if (i <= key) {
					blocks[i].setVisible(true);
				} else {
					blocks[i].setVisible(false);
				}
			}
			
			lastStep = level;			
		}
	}
	
	/**
	 * Also resets lastStep to 0, which setSteerLevel then overwrites with the new level.
	 */
	private void clearBlocks() {
		for (int i = 0; i < upperBlocks.length; i++) {
			upperBlocks[i].setVisible(false);
			lowerBlocks[i].setVisible(false);
		}
		GameLayer.steerLevel = 0;
		lastStep = 0;
	}
	
	@Override
	public boolean onTouchBegan(MotionEvent event) {		
		return super.onTouchBegan(event);
	}

	@Override
	public boolean onTouchMoved(MotionEvent event) {	
		
		int count = event.getPointerCount();
		
		for (int i = 0; i < count; i++) {
			
			float tx = event.getX(i);
			float ty = event.getY(i);
			
			org.cocos2d.j.e p = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(tx, ty));
			
			if (touchArea.a(p.a, p.b)) {
				activePointer = event.getPointerId(i);
				// The int cast truncates toward zero: with blockHeight 40, offsets 130 and -50
				// give levels 3 and -1.
				int level = (int)((p.b - (org.cocos2d.e.c.e().f().b / 2f)) / blockHeight);
				setSteerLevel(level);
				return super.onTouchMoved(event);
			}			
		}

		return super.onTouchMoved(event);	
	}

	@Override
	public boolean onTouchEnded(MotionEvent event) {		
		// With no recorded pointer there is nothing to clear, so the event goes straight to super.
		if (activePointer != -1) {
			int count = event.getPointerCount();
			for (int i = 0; i < count; i++) {
				// Only the steering pointer's own lift clears.
				if (i == event.getActionIndex() && activePointer == event.getPointerId(i)) {
					clearBlocks();
					activePointer = -1;
					return super.onTouchEnded(event);
				}
			}
		}
		return super.onTouchEnded(event);		
	}
}
