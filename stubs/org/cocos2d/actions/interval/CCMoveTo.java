/*
 * Stand-in for the engine's move (the engine is not in the repository).
 */
package org.cocos2d.actions.interval;

/**
 * Moves the target in a straight line from where it stands at start to the end point.
 */
public class CCMoveTo extends CCIntervalAction {
	private final org.cocos2d.j.e end;
	private org.cocos2d.j.e begin;

	private CCMoveTo(float duration, org.cocos2d.j.e end) {
		super(duration);
		this.end = end;
	}

	public static CCMoveTo action(float duration, org.cocos2d.j.e end) {
		return new CCMoveTo(duration, end);
	}

	@Override
	public void start(org.cocos2d.e.g target) {
		super.start(target);
		begin = target.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(begin.a + (end.a - begin.a) * t, begin.b + (end.b - begin.b) * t);
	}
}
