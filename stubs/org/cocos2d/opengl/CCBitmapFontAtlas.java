/*
 * Stand-in for the engine's bitmap font label (the engine is not in the repository): it keeps its
 * string; the font file is not in the repository and nothing is drawn.
 */
package org.cocos2d.opengl;

public class CCBitmapFontAtlas extends org.cocos2d.e.g {
	private String string;

	private CCBitmapFontAtlas(String string) {
		this.string = string;
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fntFile) {
		return new CCBitmapFontAtlas(string);
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
