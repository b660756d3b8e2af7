/*
 * A layer with one child built from gamebg.png and placed at 400, 240; the constructor is private,
 * so create() is the only way to get one.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.layers.CCLayer;

public class BackgroundLayer extends CCLayer {
	
	private BackgroundLayer() {
		org.cocos2d.e.i background = org.cocos2d.e.i.b("gamebg.png");
		background.setPosition(400.0f, 240.0f);
		addChild(background);
	}
	
	
	public static BackgroundLayer create() {
		return new BackgroundLayer();
	}

	@Override
	public void onExit() {
		super.onExit();
	}

	
	
}
