/*
 * Stand-in for the level loader's sprite (the loader is not in the repository): a sprite with its
 * physics body.
 */
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

public class l extends org.cocos2d.e.i {
	private final Body body;

	public l(Body body) {
		this.body = body;
	}

	public Body c() {
		return body;
	}
}
