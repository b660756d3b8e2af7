/*
 * Stand-in for the engine's size (the engine is not in the repository): width is a, height is b.
 */
package org.cocos2d.j;

public class g {
	public float a;
	public float b;

	public g(float width, float height) {
		a = width;
		b = height;
	}
}
