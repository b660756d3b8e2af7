/*
 * Stand-in for the level loader's settings (the loader is not in the repository): the ratio of
 * layer units to physics units.
 */
package org.cocos2d.c.a;

public class k {
	private static k instance;
	private float ratio = 32;

	public static k a() {
		if (instance == null) {
			instance = new k();
		}
		return instance;
	}

	public void a(float ratio) {
		this.ratio = ratio;
	}

	public float b() {
		return ratio;
	}
}
