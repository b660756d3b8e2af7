/*
 * Stand-in for the engine's menu item (the engine is not in the repository): shows its selected
 * image while pressed, and activating it calls its target's method of that name with the item, by
 * reflection.
 */
package org.cocos2d.d;

public class c extends org.cocos2d.e.g {
	private final org.cocos2d.e.i normal;
	private final org.cocos2d.e.i selected;
	private final Object target;
	private final String selector;
	private boolean enabled = true;

	protected c(org.cocos2d.e.i normal, org.cocos2d.e.i selected, Object target, String selector) {
		this.normal = normal;
		this.selected = selected;
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(normal.getContentSize());
		normal.setAnchorPoint(0, 0);
		selected.setAnchorPoint(0, 0);
		selected.setVisible(false);
		addChild(normal);
		addChild(selected);
	}

	/** Enables or disables the item */
	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	void setSelected(boolean pressed) {
		normal.setVisible(!pressed);
		selected.setVisible(pressed);
	}

	public void activate() {
		if (enabled) {
			try {
				target.getClass().getMethod(selector, Object.class).invoke(target, this);
			} catch (java.lang.reflect.InvocationTargetException ex) {
				throw new RuntimeException(ex.getCause());
			} catch (ReflectiveOperationException ex) {
				throw new RuntimeException(selector, ex);
			}
		}
	}
}
