/*
 * Stand-in for the engine's call action (the engine is not in the repository): calls the named
 * public method of its object once, by reflection.
 */
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCCallFunc extends CCIntervalAction {
	private final Object object;
	private final String selector;

	protected CCCallFunc(Object object, String selector) {
		super(0);
		this.object = object;
		this.selector = selector;
	}

	public static CCCallFunc action(Object object, String selector) {
		return new CCCallFunc(object, selector);
	}

	@Override
	public void update(float t) {
		call();
	}

	protected void call(Object... args) {
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, Object.class);
		try {
			Method method = object.getClass().getMethod(selector, types);
			method.invoke(object, args);
		} catch (InvocationTargetException ex) {
			throw new RuntimeException(ex.getCause());
		} catch (ReflectiveOperationException ex) {
			throw new RuntimeException(selector, ex);
		}
	}
}
