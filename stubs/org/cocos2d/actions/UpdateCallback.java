/*
 * Stand-in for the engine's per-frame callback (the engine is not in the repository).
 */
package org.cocos2d.actions;

public interface UpdateCallback {
	void update(float dt);
}
