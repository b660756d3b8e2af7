/*
 * Stand-in for the engine's texture cache (the engine is not in the repository).
 */
package org.cocos2d.e;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class m {
	private static m instance;
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static m a() {
		if (instance == null) {
			instance = new m();
		}
		return instance;
	}

	/** The texture of an image file, loaded once */
	public CCTexture2D a(String name) {
		CCTexture2D texture = textures.get(name);
		if (texture == null) {
			texture = new CCTexture2D(new j(name));
			textures.put(name, texture);
		}
		return texture;
	}

	/** Drops the texture of that name */
	public void b(String name) {
		textures.remove(name);
	}
}
