/*
 * Stand-in for the engine's sprite frame (the engine is not in the repository): a named image of
 * the app's assets, its pixel size read from the PNG's header.
 */
package org.cocos2d.e;

import java.io.DataInputStream;
import java.io.IOException;

public class j {
	private final String name;
	private final org.cocos2d.j.g size;

	public j(String name) {
		this.name = name;
		try (DataInputStream in = new DataInputStream(c.e().b().getAssets().open(name))) {
			// PNG: 8 bytes of signature, then the IHDR chunk's length and type, then width and height
			in.skipBytes(16);
			size = new org.cocos2d.j.g(in.readInt(), in.readInt());
		} catch (IOException ex) {
			throw new IllegalArgumentException("no image " + name, ex);
		}
	}

	public String getName() {
		return name;
	}

	public org.cocos2d.j.g getSize() {
		return size;
	}
}
