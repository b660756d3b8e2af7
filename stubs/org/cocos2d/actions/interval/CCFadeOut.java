/*
 * Stand-in for the engine's fade out (the engine is not in the repository): a sprite's opacity
 * goes from 255 to 0.
 */
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {

	private CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	@Override
	public void update(float t) {
		if (target instanceof org.cocos2d.e.i) {
			((org.cocos2d.e.i) target).setOpacity((int) (255 * (1 - t)));
		}
	}
}
