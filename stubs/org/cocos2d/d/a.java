/*
 * Stand-in for the engine's menu (the engine is not in the repository): a touch-enabled layer of
 * items; a touch that begins on a visible item presses it, and one that ends on it activates it.
 */
package org.cocos2d.d;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

public class a extends CCLayer {
	private c pressed;

	public a() {
		setIsTouchEnabled(true);
	}

	public static a a(c... items) {
		a menu = new a();
		for (c item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	private c itemAt(MotionEvent event) {
		int index = event.getActionIndex();
		org.cocos2d.j.e p = convertToNodeSpace(org.cocos2d.e.c.e().a(
				org.cocos2d.j.e.c(event.getX(index), event.getY(index))));
		for (org.cocos2d.e.g child : getChildren()) {
			if (child instanceof c && child.getVisible() && ((c) child).isEnabled()
					&& org.cocos2d.j.f.a(child.getBoundingBox(), p)) {
				return (c) child;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		pressed = itemAt(event);
		if (pressed != null) {
			pressed.setSelected(true);
		}
		return pressed != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		c item = pressed;
		pressed = null;
		if (item == null) {
			return false;
		}
		item.setSelected(false);
		if (item == itemAt(event)) {
			item.activate();
		}
		return true;
	}
}
