/*
 * Stand-in for the engine's sprite frame cache (the engine is not in the repository). The sheets'
 * plists are not in the repository: each frame is the asset image of the frame's name.
 */
package org.cocos2d.e;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class k {
	private static k instance;
	private final Set<String> sheets = new HashSet<String>();
	private final Map<String, j> frames = new HashMap<String, j>();

	public static k a() {
		if (instance == null) {
			instance = new k();
		}
		return instance;
	}

	/** Adds a sheet's frames */
	public void a(String plist) {
		sheets.add(plist);
	}

	/** Removes a sheet's frames */
	public void b(String plist) {
		sheets.remove(plist);
	}

	/** The frame of that name */
	public j c(String name) {
		j frame = frames.get(name);
		if (frame == null) {
			frame = new j(name);
			frames.put(name, frame);
		}
		return frame;
	}
}
