/*
 * A repeating action that moves its target, the game layer, to keep the followed node at a fixed
 * screen offset, and that watches for the end of the run. step() acts only after elapsed time
 * reaches stepInterval. Past the end mark it reports level completion once, and after more than
 * 100 further steps it asks StageManager for the next level. The action counts as done when the
 * followed node stops running.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.actions.base.CCAction;

import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.manager.StageManager;

public class FollowAction extends CCAction {
	org.cocos2d.e.g followNode;
	org.cocos2d.j.e offset;
	float scale = 1.0f;
	private org.cocos2d.j.f screenBounds;
	private float elapsed;
	private boolean limitReached;
	private int passCount;
	/** Minimum time between two position updates */
	protected static final float stepInterval = (float) org.cocos2d.e.c.e().d();
			
	protected FollowAction(org.cocos2d.j.f screenBounds, org.cocos2d.e.g followedNode, float scaleFactor) {
		this.screenBounds = screenBounds;
		this.followNode = followedNode;
		org.cocos2d.j.g winSize = org.cocos2d.e.c.e().f();
		// offset is 0.32 of winSize.a and 0.5 of winSize.b.
		offset = org.cocos2d.j.e.c(winSize.a*0.32f, winSize.b*0.5f);
		scale = scaleFactor;		
		limitReached = false;
		passCount = 0;
	}
	
	public static FollowAction create(org.cocos2d.j.f screenBounds, org.cocos2d.e.g followedNode, float scaleFactor) {
		return new FollowAction(screenBounds, followedNode, scaleFactor);
	}

	private void crashGame(){
		((GameLayer) getTarget()).crash();
	}
	
	private void finishRun(){
		StageManager.getInstance().nextLevel();
	}
	
	@Override
	public FollowAction copy() {
		FollowAction a = new FollowAction(screenBounds, followNode, scale);
		a.setTag(getTag());
		return a;
	}

	@Override
	public boolean isDone() {
		return !followNode.isRunning();
	}

	/**
	 * Keeps the followed node in view and ends the run once the end of the level is passed
	 */
	@Override
	public void step(float dt) {
		elapsed += dt;
		if (elapsed < stepInterval) return;
		// End test: with screenBounds.b.a at 5000, it fires once the target's x drops below -4040;
		// the target is no longer moved after that.
		if (target.getPosition().a < -1.0f * (screenBounds.b.a - 960)) {
			if (!limitReached) {
				limitReached = true;
				GameConfig.inputHandler.levelComplete();
			}
			// elapsed is not reset in this branch, so every later frame counts as a pass.
			passCount++;
			if (passCount > 100) {
				finishRun();
			}
		} else {
			// Rising above screenBounds.b.b on y crashes the game, and the position is still
			// updated in the same step.
			if (target.getPosition().b > screenBounds.b.b) {
				crashGame();
			}
			// The node's position is combined with offset and multiplied by scale; elapsed resets,
			// so the next move waits another stepInterval.
			target.setPosition(org.cocos2d.j.e.a(org.cocos2d.j.e.c(offset, followNode.getPosition()), scale));
			elapsed = 0;
		}
	}

	@Override
	public void stop() {
		target = null;
		super.stop();
	}
	
	@Override
	public void update(float time) {}
}
