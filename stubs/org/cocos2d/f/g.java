/*
 * Stand-in for the engine's particle system (the engine is not in the repository): a node that
 * draws no particles but knows whether it runs.
 */
package org.cocos2d.f;

import org.cocos2d.opengl.CCTexture2D;

public class g extends org.cocos2d.e.g {
	private boolean active;

	/** The particles' plist is not in the repository. */
	public static g b(String plist) {
		return new g();
	}

	/** The particles' texture; nothing is drawn */
	public void a(CCTexture2D texture) {
	}

	/** How particles move with the node; nothing is drawn */
	public void b(int positionType) {
	}

	/** The angle of emission, in degrees; nothing is drawn */
	public void i(float angle) {
	}

	/** Starts emitting */
	public void d() {
		active = true;
	}

	/** Stops emitting */
	public void c() {
		active = false;
	}

	/** Whether it emits */
	public boolean b() {
		return active;
	}
}
