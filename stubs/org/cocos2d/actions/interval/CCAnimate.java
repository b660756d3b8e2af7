/*
 * Stand-in for the engine's animate (the engine is not in the repository): the target sprite
 * shows the animation's frames in turn.
 */
package org.cocos2d.actions.interval;

import java.util.List;

public class CCAnimate extends CCIntervalAction {
	private final List<org.cocos2d.e.j> frames;

	private CCAnimate(org.cocos2d.e.a animation) {
		super(animation.getDelay() * animation.getFrames().size());
		frames = animation.getFrames();
	}

	/** Nothing is drawn, so there is no original frame to restore. */
	public static CCAnimate action(org.cocos2d.e.a animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation);
	}

	@Override
	public void update(float t) {
		if (!frames.isEmpty()) {
			((org.cocos2d.e.i) target).setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
		}
	}
}
