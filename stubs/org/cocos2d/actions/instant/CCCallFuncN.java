/*
 * Stand-in for the engine's call action with the node (the engine is not in the repository): calls
 * name(node) with the node that runs it.
 */
package org.cocos2d.actions.instant;

public class CCCallFuncN extends CCCallFunc {

	private CCCallFuncN(Object object, String selector) {
		super(object, selector);
	}

	public static CCCallFuncN action_2(Object object, String selector) {
		return new CCCallFuncN(object, selector);
	}

	@Override
	public void update(float t) {
		call(target);
	}
}
