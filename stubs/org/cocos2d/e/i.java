/*
 * Stand-in for the engine's sprite (the engine is not in the repository): a node showing one frame,
 * whose pixel size is its content size.
 */
package org.cocos2d.e;

public class i extends g {
	private j frame;
	private int opacity = 255;

	public i() {
		setAnchorPoint(0.5f, 0.5f);
	}

	/** A sprite of the frame cache's frame of that name */
	public static i a(String frameName, boolean fromCache) {
		return a(k.a().c(frameName));
	}

	/** A sprite of an image file */
	public static i b(String file) {
		return a(new j(file));
	}

	public static i a(j frame) {
		i sprite = new i();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	public void setDisplayFrame(j frame) {
		this.frame = frame;
		setContentSize(frame.getSize());
	}

	public j displayedFrame() {
		return frame;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}
}
