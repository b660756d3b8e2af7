/*
 * Tracks the current stage number in static fields and switches to that stage's scene,
 * broadcasting an ads visibility intent on each switch. nextLevel advances currentLevel up to 9,
 * stores the highest level reached for each stageKeyIndex through Preferences, and moves to the
 * game or back to the land scene.
 */
package droid.amusing.skater.moto.manager;

import android.content.Intent;

import droid.amusing.skater.moto.scenes.GameScene;
import droid.amusing.skater.moto.scenes.HowToPlayScene;
import droid.amusing.skater.moto.scenes.LandScene;
import droid.amusing.skater.moto.scenes.MenuScene;
import droid.amusing.skater.moto.scenes.OptionScene;

public class StageManager {
	public static int stage;
	public static int previousStage;
	public static int stageKeyIndex = 1;
	public static int currentLevel = 1;
	
	private static StageManager instance;

	/**
	 * Keeps a high-water mark: with 4 stored, level 3 writes nothing and level 5 writes 5. An
	 * unset key reads as 1.
	 */
	private void recordProgress(int level) {
		String key = getStageKey(stageKeyIndex);
		int pass = (Integer) Preferences.getInstance().get(key, 1);
		
		if(pass < level) {
			Preferences.getInstance().put(key, level);
		}
	}
	
	/**
	 * stage and previousStage are set to zero only on first creation.
	 */
	public static StageManager getInstance() {
		if (instance == null) {
			instance = new StageManager();
			stage = 0;
			previousStage = 0;
		}
		return instance;
	}
	
	/**
	 * Indexes outside 1 to 3 fall back to the stage 1 key.
	 */
	public String getStageKey(int index) {
		String key;
		switch (index) {
			case 1:
				key = "motor_stagepassed_1";
				break;
			case 2:
				key = "motor_stagepassed_2";
				break;
			case 3:
				key = "motor_stagepassed_3";
				break;
			default:
				key = "motor_stagepassed_1";
				break;
		}
		return key;
	}

	/**
	 * Both extras are strings: isShow is "1" or "0", and gravity is passed through as given.
	 */
	public void showAds(boolean isShow, String gravity) {
        Intent intent = new Intent("com.ebrothers.motox.ads");
        if (isShow)
        	intent.putExtra("isShow","1");
        else
        	intent.putExtra("isShow","0");
        intent.putExtra("gravity", gravity);
        org.cocos2d.e.c.e().b().sendBroadcast(intent);
	}

	/**
	 * At level 9 the level is recorded again, currentLevel stays 9, and stage 1 is shown instead
	 * of a new game.
	 */
	public void nextLevel() {
		if (currentLevel < 9) {
			currentLevel++;
			recordProgress(currentLevel);
			setStage(2);
		} else {
			recordProgress(currentLevel);
			setStage(1);			
		}
	}
	
	/**
	 * Stage codes are 0 menu, 1 land, 2 game, 3 how-to and 4 options. Any other value updates
	 * stage and previousStage but changes no scene and sends no broadcast.
	 */
	public void setStage(int s) {
		previousStage = stage;
		stage = s;
		
		switch (stage) {
			case 0:
				org.cocos2d.e.c.e().b(MenuScene.create());
				showAds(true,"1");
				break;
			case 1:			
				org.cocos2d.e.c.e().b(LandScene.create());
				showAds(true,"0");
				break;
			case 2:
				org.cocos2d.e.c.e().b(GameScene.create());
				showAds(true,"0");
				break;
			case 3:
				org.cocos2d.e.c.e().b(HowToPlayScene.create());
				showAds(false,"1");
				break;
			case 4:
				org.cocos2d.e.c.e().b(OptionScene.create());
				showAds(false,"0");
				break;
		}
	}

	public void startGame() {
		setStage(2);
	}
}
