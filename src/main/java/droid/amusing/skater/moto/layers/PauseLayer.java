/*
 * The pause overlay: a centered background, a logo on its top edge, and continue and exit-to-menu
 * buttons with callbacks bound by name. Both callbacks play the click sound and call
 * org.cocos2d.e.c.e().n(). Continue then removes this overlay and resumes through
 * GameConfig.inputHandler; exit sets stage 0 through StageManager.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.layers.CCLayer;

import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

public class PauseLayer extends CCLayer {

	private PauseLayer(GameLayer layer) {

		org.cocos2d.j.g s = org.cocos2d.e.c.e().f();
		org.cocos2d.e.i bg = org.cocos2d.e.i.a("pausebg.png", true);
		bg.setPosition(s.a/2f, s.b/2f);
		addChild(bg);

		org.cocos2d.e.i logo = org.cocos2d.e.i.a("logo1.png", true);
		// The logo's y is the screen center plus half the background's height, so the logo is
		// centered on the background's top edge.
		logo.setPosition(s.a/2f, (s.b/2f) + bg.getContentSize().b/2f);
		addChild(logo);

		org.cocos2d.e.i con1 = org.cocos2d.e.i.a("continue_1.png", true);
		org.cocos2d.e.i con2 = org.cocos2d.e.i.a("continue_2.png", true);
		org.cocos2d.e.i exit1 = org.cocos2d.e.i.a("exittomenu_1.png", true);
		org.cocos2d.e.i exit2 = org.cocos2d.e.i.a("exittomenu_2.png", true);
		org.cocos2d.d.c toContinue = org.cocos2d.d.d.a(con1, con2, this, "ccstoContinue");
		org.cocos2d.d.c toMenu = org.cocos2d.d.d.a(exit1, exit2, this, "ccsexitToMenu");
		// The continue button sits 30 units above the center and the exit button 67 below it.
		toContinue.setPosition(s.a/2f, (s.b/2f)+ 30.0f);
		toMenu.setPosition(s.a/2f, (s.b/2f)- 67.0f);

		org.cocos2d.d.a menu = org.cocos2d.d.a.a(toContinue, toMenu);
		menu.setPosition(org.cocos2d.j.e.c(0.0f, 0.0f));
		menu.setAnchorPoint(0.0f, 0.0f);
		addChild(menu);

	}

	public static PauseLayer create(GameLayer layer) {
		return new PauseLayer(layer);
	}

	public void ccsexitToMenu(Object obj) {
		SoundManager.getInstance().playSound(1);
		org.cocos2d.e.c.e().n();
		StageManager.getInstance().setStage(0);
	}

	public void ccstoContinue(Object obj) {
		SoundManager.getInstance().playSound(1);
		org.cocos2d.e.c.e().n();
		// Passing true also cleans up this layer's scheduled work and actions before play resumes.
		this.removeFromParentAndCleanup(true);
		GameConfig.inputHandler.resume();
	}

}
