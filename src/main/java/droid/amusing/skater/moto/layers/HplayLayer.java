/*
 * Shows a three-page help sequence and returns to stage 0 when it is closed or finished. Each page
 * is a CCLayer paired with a menu. The private setters toggle the layer's visibility and the
 * menu's touch handling together, and each button callback hides one page and shows its neighbour.
 * Every button plays sound 1. The stickhowplay resource names go to cache.a in the constructor and
 * to the two b() calls in onExit.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

public class HplayLayer extends CacheLayer {

	private CCLayer howToPlayLayer;
	private org.cocos2d.d.a howToPlayLayerMenu;
	private org.cocos2d.d.a howToPlayLayerSecondMenu;
	private org.cocos2d.d.a howToPlayLayerThreeMenu;
	private CCLayer howToPlaySecondLayer;
	private CCLayer howToPlayThreeLayer;

	public HplayLayer() {
		cache.a("stickhowplay.plist");
	}

	/**
	 * Each page setter skips null fields and switches visibility and menu touch together, so a
	 * hidden page's menu also has touch turned off.
	 */
	private void setFirstPageVisible(boolean visible) {
		if (howToPlayLayer != null) {
			howToPlayLayer.setVisible(visible);
		}
		if (howToPlayLayerMenu != null) {
			howToPlayLayerMenu.setIsTouchEnabled(visible);
		}
	}

	private void setSecondPageVisible(boolean visible) {
		if (howToPlayLayerSecondMenu != null) {
			howToPlayLayerSecondMenu.setIsTouchEnabled(visible);
		}
		if (howToPlaySecondLayer != null) {
			howToPlaySecondLayer.setVisible(visible);
		}
	}

	private void setThirdPageVisible(boolean visible) {
		if (howToPlayThreeLayer != null) {
			howToPlayThreeLayer.setVisible(visible);
		}
		if (howToPlayLayerThreeMenu != null) {
			howToPlayLayerThreeMenu.setIsTouchEnabled(visible);
		}
	}

	public void ccsHplayCloseButton(Object sender) {
		StageManager.getInstance().setStage(0);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsHplayNextButtom(Object sender) {
		setSecondPageVisible(true);
		setFirstPageVisible(false);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsHplaySecondMenuNextButton(Object sender) {
		setSecondPageVisible(false);
		setThirdPageVisible(true);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsHplaySecondMenuPreviowsButton(Object sender) {
		setSecondPageVisible(false);
		setFirstPageVisible(true);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsHplayThreeMenuDoneButton(Object sender) {
		setThirdPageVisible(false);
		StageManager.getInstance().setStage(0);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsHplayThreeMenuPreviowsButton(Object sender) {
		setThirdPageVisible(false);
		setSecondPageVisible(true);
		SoundManager.getInstance().playSound(1);
	}

	@Override
	public void onExit() {
		super.onExit();
		// Uses the same stickhowplay names as the constructor; rename the assets in both places
		// together.
		org.cocos2d.e.k.a().b("stickhowplay.plist");
		m.a().b("stickhowplay.png");

	}

}
