/*
 * Stand-in for the engine's animation (the engine is not in the repository): frames shown in turn,
 * each for the delay.
 */
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

public class a {
	private final float delay;
	private final List<j> frames;

	private a(String name, float delay, List<j> frames) {
		this.delay = delay;
		this.frames = new ArrayList<j>(frames);
	}

	public static a a(String name, float delay, List<j> frames) {
		return new a(name, delay, frames);
	}

	public static a a(String name, List<j> frames) {
		return new a(name, 0, frames);
	}

	public float getDelay() {
		return delay;
	}

	public List<j> getFrames() {
		return frames;
	}
}
