/*
 * Stand-in for the engine's sprite sheet (the engine is not in the repository): a node holding
 * sprites of one texture.
 */
package org.cocos2d.e;

public class l extends g {
	private final String texture;

	private l(String texture) {
		this.texture = texture;
	}

	public static l spriteSheet(String texture) {
		return new l(texture);
	}

	public String getTexture() {
		return texture;
	}
}
