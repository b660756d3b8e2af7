/*
 * Stand-in for the engine's point (the engine is not in the repository): x is a, y is b.
 */
package org.cocos2d.j;

public class e {
	public float a;
	public float b;

	public e(float x, float y) {
		a = x;
		b = y;
	}

	public static e c(float x, float y) {
		return new e(x, y);
	}

	public static e a(float x, float y) {
		return new e(x, y);
	}

	/** The zero point */
	public static e b() {
		return new e(0, 0);
	}

	/** p minus q */
	public static e c(e p, e q) {
		return new e(p.a - q.a, p.b - q.b);
	}

	/** p times k */
	public static e a(e p, float k) {
		return new e(p.a * k, p.b * k);
	}
}
