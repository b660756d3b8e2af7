/*
 * Stand-in for the engine's sprite menu item (the engine is not in the repository).
 */
package org.cocos2d.d;

public class e extends c {

	private e(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
		super(normal, selected, target, selector);
	}

	public static e a(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
		return new e(normal, selected, target, selector);
	}
}
