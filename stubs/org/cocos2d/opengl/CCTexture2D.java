/*
 * Stand-in for the engine's texture (the engine is not in the repository): made from an image of
 * the app's assets; nothing is drawn.
 */
package org.cocos2d.opengl;

public class CCTexture2D {

	public CCTexture2D(org.cocos2d.e.j image) {
	}
}
