/*
 * Stand-in for the engine's call action with node and data (the engine is not in the repository):
 * calls name(node, data) with the node that runs it.
 */
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFunc {
	private final Object data;

	private CCCallFuncND(Object object, String selector, Object data) {
		super(object, selector);
		this.data = data;
	}

	public static CCCallFuncND action(Object object, String selector, Object data) {
		return new CCCallFuncND(object, selector, data);
	}

	@Override
	public void update(float t) {
		call(target, data);
	}
}
