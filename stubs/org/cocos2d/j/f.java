/*
 * Stand-in for the engine's rect (the engine is not in the repository): origin a, size b. The
 * left and bottom edges are inside, the right and top edges outside.
 */
package org.cocos2d.j;

public class f {
	public e a;
	public g b;

	public static f a(float x, float y, float width, float height) {
		f r = new f();
		r.a = new e(x, y);
		r.b = new g(width, height);
		return r;
	}

	public boolean a(float x, float y) {
		return x >= a.a && x < a.a + b.a && y >= a.b && y < a.b + b.b;
	}

	public static boolean a(f rect, e point) {
		return rect.a(point.a, point.b);
	}
}
