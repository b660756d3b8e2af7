/*
 * Stand-in for the engine's action (the engine is not in the repository): while its target node
 * runs, the director's frame loop steps it by the frame's dt until it is done, then stops it.
 */
package org.cocos2d.actions.base;

public abstract class CCAction implements Cloneable {
	protected org.cocos2d.e.g target;
	private int tag = -1;

	public void start(org.cocos2d.e.g target) {
		this.target = target;
	}

	public void stop() {
		target = null;
	}

	public boolean isDone() {
		return true;
	}

	public abstract void step(float dt);

	/** t runs from 0 to 1 over the action's time */
	public abstract void update(float t);

	public CCAction copy() {
		try {
			return (CCAction) clone();
		} catch (CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}

	public org.cocos2d.e.g getTarget() {
		return target;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
