/*
 * The in-game overlay: a timer label in the top-left corner and a bottom row of pause, restart and
 * jump buttons. The buttons call back by method name, so ccsonPauseOrReset, ccsonRestart and
 * ccsJump must keep the names passed as strings. The timer advances only between startTimer() and
 * stopTimer(), through update(). The jump button only sets a flag on the GameLayer given at
 * creation; GameLayer reads it.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;

import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.manager.SoundManager;

public class HudLayer extends CCLayer implements UpdateCallback {
	
	private CCBitmapFontAtlas timerLabel;
	private float elapsedTime;
	private GameLayer game;
	
	private HudLayer(GameLayer game) {
		timerLabel = CCBitmapFontAtlas.bitmapFontAtlas("00:00.00", "numbers.fnt");
		// Anchor 0, 1 with y at the screen height pins the label's top-left corner to the top-left
		// of the screen.
		timerLabel.setAnchorPoint(0.0f, 1.0f);
		timerLabel.setPosition(0.0f, org.cocos2d.e.c.e().f().b);
		addChild(timerLabel);
		/*
		 * Set up menu for pause, restart and jump buttons
		 */
		org.cocos2d.d.e pauseButton = org.cocos2d.d.e.a(
				org.cocos2d.e.i.a("pause_1.png", true), org.cocos2d.e.i.a("pause_2.png", true),
				this, "ccsonPauseOrReset");
		pauseButton.setPosition(75f, 30f);
		
		org.cocos2d.d.e restartButton = org.cocos2d.d.e.a(
				org.cocos2d.e.i.a("restart_1.PNG", true), org.cocos2d.e.i.a("restart_2.PNG", true), this, "ccsonRestart");
				restartButton.setPosition(org.cocos2d.e.c.e().f().a/2f, 30f);
				
		org.cocos2d.d.e jumpButton = org.cocos2d.d.e.a(
					org.cocos2d.e.i.a("jump1.png", true), org.cocos2d.e.i.a("jump2.png", true), this, "ccsJump");
		jumpButton.setPosition(org.cocos2d.e.c.e().f().a - 75f, 30f);

		org.cocos2d.d.a menu = org.cocos2d.d.a.a(pauseButton, restartButton, jumpButton);
		menu.setAnchorPoint(0.0f, 0.0f);
		menu.setPosition(0f, 0f);
		addChild(menu);
		this.game = game;
	}

	public static HudLayer create(GameLayer game) {
		return new HudLayer(game);
	}

	public void startTimer() {
		schedule(this);
	}

	public void stopTimer() {
		unschedule(this);
	}

	public void ccsJump(Object o) {
		SoundManager.getInstance().playSound(7);
		// A jump is requested only while the bike is grounded, but the sound plays either way.
		if (game.grounded) {
			game.jumpRequested = true;
		}
	}
	
	public void ccsonPauseOrReset(Object o) {
		// Pausing is skipped while the game reports paused or while the HUD is hidden, as
		// GameLayer.crash() hides it; otherwise a PauseLayer is added on top of this layer.
		if (!game.isPaused() && this.visible_) {
			SoundManager.getInstance().playSound(1);
			GameConfig.inputHandler.pause();
			addChild(PauseLayer.create(game));
			org.cocos2d.e.c.e().m();
		}
	}

	public void ccsonRestart(Object o) {
		SoundManager.getInstance().playSound(1);
		// The click sound plays even when restart is refused because the game is paused.
		if (!game.isPaused()) {
			GameConfig.inputHandler.restart();
		}
	}

	@Override
	public void update(float dt) {
		elapsedTime += dt;
		// After one hour the label shows "> 1h" and the timer unschedules itself.
		if (elapsedTime > 3600) {
			timerLabel.setString("> 1h");
			stopTimer();
		} else {
			// Minutes, seconds and hundredths come from float seconds, truncated: 75.468 gives
			// 01:15.46.
			timerLabel.setString(
					String.format("%02d:%02d.%02d", (int)elapsedTime/60, (int)elapsedTime % 60, (int)((elapsedTime-(int)elapsedTime)*100))
			);
		}
	}

}
