/*
 * Stand-in for the engine's sprite sheet (the engine is not in the repository): a node holding
 * sprites of one texture.
 */
package org.cocos2d.e;

public class l extends g {

	/** Nothing is drawn, so the texture is not loaded. */
	public static l spriteSheet(String texture) {
		return new l();
	}
}
