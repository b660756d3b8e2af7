/*
 * Stand-in for the engine's Box2D shape cache (the engine is not in the repository): it holds no
 * shapes.
 */
package org.cocos2d.utils;

public class GB2ShapeCache {
	private static GB2ShapeCache instance;

	public static GB2ShapeCache sharedShapeCache() {
		if (instance == null) {
			instance = new GB2ShapeCache();
		}
		return instance;
	}

	/** Nothing is left to free. */
	public void dispose() {
	}
}
