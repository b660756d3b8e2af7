/*
 * Stand-in for the engine's image menu item (the engine is not in the repository).
 */
package org.cocos2d.d;

public class d extends c {

	private d(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
		super(normal, selected, target, selector);
	}

	public static d a(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
		return new d(normal, selected, target, selector);
	}
}
