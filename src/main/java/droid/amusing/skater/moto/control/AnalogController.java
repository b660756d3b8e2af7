/*
 * Builds a column of block objects on the layer and fills it from touches. onTouchMoved converts a
 * touch inside touchRect into a signed degree: the distance from half of f().b, counted in block
 * heights. setBarDegree shows that many blocks on the matching side. onTouchEnded clears them all
 * when the tracked pointer lifts. currentDegree is shared state between setBarDegree and
 * hideBlocks, and it lets repeated moves within the same band skip redrawing.
 */
package droid.amusing.skater.moto.control;

import android.view.MotionEvent;

import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.core.Logger;

import org.cocos2d.layers.CCLayer;

public class AnalogController extends LayerController {

	/**
	 * Eight blocks on each side, stacked outward from the centre block: index 0 is nearest the
	 * centre and index 7 is farthest.
	 */
	private org.cocos2d.e.i upperBlocks[];
	private org.cocos2d.e.i lowerBlocks[];
	
	private org.cocos2d.e.i barTop;
	private org.cocos2d.e.i barBottom;
	
	private float blockHeight;
	private org.cocos2d.j.f touchRect;
	
	/**
	 * Pointer id currently driving the bar, or -1 when none is.
	 */
	private int touchId = -1;
	
	public AnalogController(CCLayer layer) {
		super(layer);
		
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		
		org.cocos2d.e.i block = org.cocos2d.e.i.b("ui_analog_block.png");
		org.cocos2d.j.g blockSize = block.getBoundingBox().b;
		// With anchor x 0, the block's left side sits at blockSize.a / 2, and its middle sits at
		// half of f().b.
		block.setPosition(blockSize.a / 2f,size.b / 2f);		
		block.setAnchorPoint(0F, 0.5F);
		layer.addChild(block);		
		
		blockHeight = blockSize.b;		
		
		barTop = org.cocos2d.e.i.b("ui_howto_bars.png");
		barTop.setAnchorPoint(0F, 0F);
		// barTop's lower edge meets the centre block's upper edge, and barBottom's upper edge
		// meets its lower edge.
		barTop.setPosition(block.getPosition().a, block.getPosition().b + blockHeight / 2F);
		layer.addChild(barTop);
		
		barBottom = org.cocos2d.e.i.b("ui_howto_bars.png");
		barBottom.setAnchorPoint(0F, 1F );
		barBottom.setPosition(block.getPosition().a, block.getPosition().b - blockHeight / 2F);
		layer.addChild(barBottom);
		
		// touchRect is two block widths wide: a 30-wide block gives a 60-wide strip over the full
		// f().b height.
		touchRect = org.cocos2d.j.f.a(0, 0, 2 * blockSize.a, size.b);
		
		upperBlocks = new org.cocos2d.e.i[8];
		
		for (int i = 0; i < upperBlocks.length ; i++) {
			upperBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			upperBlocks[i].setAnchorPoint(0,0);
			// Upper block i starts i block heights past the centre block's edge. Example: with
			// centre y 240 and blockHeight 20, block 0 spans 250 to 270 and block 1 spans 270 to
			// 290.
			upperBlocks[i].setPosition(block.getPosition().a, block.getPosition().b + blockHeight * i + blockHeight / 2F);
			upperBlocks[i].setVisible(false);
			layer.addChild(upperBlocks[i]);
		}
		

		lowerBlocks = new org.cocos2d.e.i[8];		
		
		for (int i = 0; i < lowerBlocks.length ; i++) {
			lowerBlocks[i] = org.cocos2d.e.i.b("ui_analog_block.png");
			lowerBlocks[i].setAnchorPoint(0, 1F);
			// Mirror of the upper column. With the same numbers, lower block 0 spans 230 down to
			// 210.
			lowerBlocks[i].setPosition(block.getPosition().a, block.getPosition().b - blockHeight * i - blockHeight / 2F);
			lowerBlocks[i].setVisible(false);
			layer.addChild(lowerBlocks[i]);
		}
		
		
	}
	
	/**
	 * Signed degree currently shown; 0 means every block is hidden.
	 */
	private int currentDegree;
	
	private void setBarDegree(int degree) {

		// Skips repeated moves within the same band, so visibility is not reset and nothing is
		// logged again.
		if (degree == currentDegree) {
			return;
		}

		org.cocos2d.e.i[] blocks;
		
		// Positive degrees (above the centre) fill upperBlocks; zero or negative fill lowerBlocks.
		// Crossing sign hides the other side first.
		if (degree > 0) {
			blocks = upperBlocks;
			if (currentDegree < 0) {
				hideBlocks();
			}
		} else {
			blocks = lowerBlocks;
			if (currentDegree > 0) {
				hideBlocks();
			}
		}

		// Degree d shows blocks 0 to |d|-1, capped at the last index. Degree 3 shows indices 0 to
		// 2, degree 12 becomes 11, is capped to 7, and shows all eight. Degree 0 gives -1 here,
		// which hides every lower block.
		int absDegree = Math.abs(degree) - 1;
		
		if (absDegree >= blocks.length - 1) {
			absDegree = blocks.length - 1;
		}

		Logger.info("GasBrakeAnalogController", "setControlBarDegree. absDegree=" + absDegree);

		for (int i = 0; i < blocks.length; i++) {
			blocks[i].setVisible(i <= absDegree);
		}

		// Overwrites the 0 that hideBlocks may have just set.
		currentDegree = degree;
	}

	/**
	 * The single loop relies on both arrays having the same length of 8. Resetting currentDegree
	 * makes the next non-zero setBarDegree redraw.
	 */
	private void hideBlocks() {
		for (int i = 0; i < upperBlocks.length; i++) {
			upperBlocks[i].setVisible(false);
			lowerBlocks[i].setVisible(false);
		}
		currentDegree = 0;
	}
			
	@Override
	public boolean onTouchBegan(MotionEvent event) {
		return super.onTouchBegan(event);
	}


	@Override
	public boolean onTouchMoved(MotionEvent event) {
		Logger.info("GasBrakeAnalogController", "onTouchesMoved.");
		int count = event.getPointerCount();

		// touchId is overwritten by whichever pointer is found inside touchRect on each move.
		for (int i = 0; i < count; i++) {
			float x = event.getX(i) * GameConfig.scaleX;
			float y = event.getY(i) * GameConfig.scaleY;

			// x and y are already scaled into design units, which are the units touchRect uses.
			if (touchRect.a(x, y)) {
				touchId = event.getPointerId(i);

				// distance from the vertical centre, measured in block heights
				int degree = (int) (((org.cocos2d.e.c.e().f().b / 2f) - y) / blockHeight);
				// With f().b 480 and blockHeight 20: y 170 gives (240 - 170) / 20 = 3.5, cast to
				// 3, and y 300 gives -3. The cast truncates toward zero, so anything within one
				// block height of the middle yields 0.
				setBarDegree(degree);
				// Only the first pointer found inside touchRect drives the bar.
				break;
			}
		}
		return super.onTouchMoved(event);
	}
			
	@Override
	public boolean onTouchEnded(MotionEvent event) {
		if (touchId != -1) {
			int count = event.getPointerCount();
			for (int i = 0; i < count; i++) {
				// Only the tracked pointer's own lift hides the bar.
				if (i == event.getActionIndex() && touchId == event.getPointerId(i)) {

					hideBlocks();
					touchId = -1;
					break;
				}
			}
		}
		return super.onTouchEnded(event);
	}
	
}
