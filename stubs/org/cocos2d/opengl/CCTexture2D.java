/*
 * Stand-in for the engine's texture (the engine is not in the repository): an image of the app's
 * assets.
 */
package org.cocos2d.opengl;

public class CCTexture2D {
	private final org.cocos2d.e.j image;

	public CCTexture2D(org.cocos2d.e.j image) {
		this.image = image;
	}

	public org.cocos2d.e.j getImage() {
		return image;
	}
}
