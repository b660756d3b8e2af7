/*
 * Stand-in for the level loader's tags (the loader is not in the repository).
 */
package org.cocos2d.c;

public class d {
	public static final int DEFAULT_TAG = 0;
	public static final int NUMBER_OF_TAGS = 1;
}
