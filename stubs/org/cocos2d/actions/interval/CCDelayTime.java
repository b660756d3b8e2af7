/*
 * Stand-in for the engine's delay (the engine is not in the repository).
 */
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {

	private CCDelayTime(float duration) {
		super(duration);
	}

	public static CCDelayTime action_3(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	public void update(float t) {
	}
}
