/*
 * Stand-in for the engine's scene (the engine is not in the repository): the root node that the
 * director runs.
 */
package org.cocos2d.layers;

public class CCScene extends org.cocos2d.e.g {

	public static CCScene node_2() {
		return new CCScene();
	}
}
