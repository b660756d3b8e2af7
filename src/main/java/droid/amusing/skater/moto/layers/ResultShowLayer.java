/*
 * Shows the nine levels of the island chosen by StageManager.stageKeyIndex and lets the player
 * pick an unlocked one. On entry it reads that island's unlocked count from Preferences, makes the
 * map sprites above that count visible and places the selection marker on the highest unlocked
 * level. Touches move the marker through findStageAt. Start publishes the island and level to
 * StageManager, shows the loading sprite and switches scene after a short delay. The three
 * counters are static, so every instance shares them.
 */
package droid.amusing.skater.moto.layers;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.m;
import droid.amusing.skater.moto.scenes.GameScene;
import droid.amusing.skater.moto.manager.Preferences;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

public class ResultShowLayer extends CacheLayer {

	private static int selectedLevel = 1;
	private static int map = 1;
	private static int passedStage = 1;
	private org.cocos2d.e.i loading;

	private org.cocos2d.e.i map101;

	private org.cocos2d.e.i map102;

	private org.cocos2d.e.i map103;

	private org.cocos2d.e.i map104;

	private org.cocos2d.e.i map105;

	private org.cocos2d.e.i map106;

	private org.cocos2d.e.i map107;

	private org.cocos2d.e.i map108;

	private org.cocos2d.e.i map109;

	private org.cocos2d.e.i selectnumber;

	public ResultShowLayer() {
		cache.a("stickshowland.plist");
		// The island index is copied at construction; later changes to stageKeyIndex reach only
		// instances built afterwards.
		ResultShowLayer.map = StageManager.stageKeyIndex;
	}

	/**
	 * Only levels 1..passedStage can be picked; the first hit wins and becomes selectedLevel.
	 * Returns null on a miss. If passedStage exceeds 9, getMapSprite returns null and the exception
	 * ends the search.
	 */
	private org.cocos2d.j.e findStageAt(org.cocos2d.j.e loc) {
		org.cocos2d.e.i spr;
		org.cocos2d.j.e pos = null;
		try {
			for (int i = 1; i <= passedStage; i++) {
				spr = getMapSprite(i);
				if (org.cocos2d.j.f.a(spr.getBoundingBox(), loc)) {
					pos = spr.getPosition();
					selectedLevel = i;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pos;
	}

	private void moveSelectionTo(int index) {
		try {
			org.cocos2d.j.e pos = getMapSprite(index).getPosition();
			selectnumber.setPosition(pos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps 1..9 to map101..map109; any other index yields null. Every caller then meets a
	 * NullPointerException, which its catch block prints.
	 */
	private org.cocos2d.e.i getMapSprite(int index) {
		org.cocos2d.e.i mapSprite = null;
		switch (index) {
		case 1:
			mapSprite = map101;
			break;
		case 2:
			mapSprite = map102;
			break;
		case 3:
			mapSprite = map103;
			break;
		case 4:
			mapSprite = map104;
			break;
		case 5:
			mapSprite = map105;
			break;
		case 6:
			mapSprite = map106;
			break;
		case 7:
			mapSprite = map107;
			break;
		case 8:
			mapSprite = map108;
			break;
		case 9:
			mapSprite = map109;
			break;
		default:
			mapSprite = null;
			break;
		}
		return mapSprite;
	}

	private void showLockedStages(int availableLevel) {
		org.cocos2d.e.i sprite;
		try {
			// Walks down from 9 to availableLevel + 1. With availableLevel 3 it makes sprites 9
			// through 4 visible; with 9 or more it makes none visible.
			for (int i = 9; i > availableLevel;) {
				sprite = getMapSprite(i);
				sprite.setVisible(true);
				i--;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.e pos = null;
		org.cocos2d.j.e touchLocation = org.cocos2d.j.e.a(event.getX(), event.getY());
		touchLocation = org.cocos2d.e.c.e().a(touchLocation);
		pos = findStageAt(touchLocation);
		// A miss leaves both the marker and selectedLevel unchanged.
		if (pos != null) {
			selectnumber.setPosition(pos);
		}
		return true;
	}

	public void ccscloseBg(Object sender) {
		StageManager.getInstance().setStage(0);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsdelaySometime(Object sender) {
		org.cocos2d.e.c.e().b(GameScene.create());
	}

	public void ccsstartGame(Object sender) {
		SoundManager.getInstance().playSound(1);

		StageManager.stageKeyIndex = map;
		StageManager.currentLevel = selectedLevel;
		loading.setVisible(true);
		// Touch is turned off so no new selection lands between start and the scene switch.
		setIsTouchEnabled(false);
		CCSequence actions = CCSequence.actions(CCDelayTime.action_3(0.1f),
				CCCallFuncN.action_2(this, "ccsdelaySometime"));
		runAction(actions);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		String key = StageManager.getInstance().getStageKey(map);
		passedStage = (Integer) Preferences.getInstance().get(key, 1);
		// Selection starts on the highest unlocked level, so starting without a tap plays that
		// level.
		selectedLevel = passedStage;
		showLockedStages(passedStage);
		moveSelectionTo(passedStage);
		setIsTouchEnabled(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		org.cocos2d.e.k.a().b("stickshowland.plist");
		m.a().b("stickshowland.png");
	}
}
