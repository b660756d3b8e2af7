/*
 * Lets the player page through three islands with left and right arrows and then start play on the
 * chosen one. An arrow tap passes false to both arrows' a(). It then slides the current island off
 * one side and the neighbour in from the other with CCMoveTo over speed seconds, and updates map
 * and saves it under the map preference. When the incoming slide ends, ccscallbackIn snaps that
 * island to its home position and passes true to the arrows again. ccscallbackOut hides the
 * outgoing island and returns it to its home position. Off-screen targets use the fixed
 * screenWidth of 800.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.m;
import droid.amusing.skater.moto.manager.Preferences;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

public class SelectIslandLayer extends CacheLayer {
	private org.cocos2d.e.i mapisland1;

	private org.cocos2d.e.i mapisland2;

	private org.cocos2d.e.i mapisland3;

	private org.cocos2d.d.e playLeftMenuImage;

	private org.cocos2d.d.e playRightMenuImage;

	/**
	 * Current island, 1..mapCount; set to MapIndex_1 on every construction.
	 */
	private int map;

	private int mapCount;

	private float speed;

	private float screenWidth;

	public SelectIslandLayer() {
		cache.a("stickselectland.plist");
		initMapState();
	}

	private void updateArrows(int map) {
		// The left arrow is hidden on the first island and the right arrow on the last; on island
		// 2 both show.
		if (map == MapIndex_1) {
			playLeftMenuImage.setVisible(false);
			playRightMenuImage.setVisible(true);
		} else if (map == mapCount) {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(false);
		} else {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(true);
		}

	}

	/**
	 * Returns null outside MapIndex_1..MapIndex_3.
	 */
	private org.cocos2d.e.i getIsland(int map) {
		org.cocos2d.e.i isl = null;
		switch (map) {
		case MapIndex_1:
			isl = mapisland1;
			break;
		case MapIndex_2:
			isl = mapisland2;
			break;
		case MapIndex_3:
			isl = mapisland3;
			break;
		default:
			break;
		}
		return isl;
	}

	private void initMapState() {
		map = MapIndex_1;
		mapCount = 3;
		speed = 0.5f;
		screenWidth = 800;
	}

	public void showCurrentIsland() {
		if (map >= MapIndex_1 && map <= mapCount) {
			try {
				getIsland(map).setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			updateArrows(map);
		} else {
			Preferences.getInstance().put("map", MapIndex_1);
			map = MapIndex_1;
		}
	}

	public void slideOutRight(org.cocos2d.e.i sprite) {
		CCMoveTo move;
		CCCallFuncND action;

		org.cocos2d.j.e pos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();

		// Target x is screenWidth plus half the sprite width. A 300-wide island ends at 800 + 150
		// = 950, with its left edge on the screen's right border.
		move = CCMoveTo.action(speed, org.cocos2d.j.e.c(screenWidth + (size.a / 2),
				pos.b));
		// The starting position is passed as data so ccscallbackOut can return the hidden sprite
		// to it for the next slide-in.
		action = CCCallFuncND.action(this, "ccscallbackOut", pos);

		sprite.runAction(CCSequence.actions(move, action));
	}

	public void setArrowsEnabled(boolean enabled) {
		playLeftMenuImage.a(enabled);
		playRightMenuImage.a(enabled);
	}

	public void slideInFromLeft(org.cocos2d.e.i sprite) {
		org.cocos2d.j.e target, pos;
		CCMoveTo move;
		CCCallFuncND action;

		pos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();

		// Starts with its right edge at x 0, just off the left side, then moves back to its home
		// position.
		sprite.setPosition(-(size.a / 2), pos.b);
		sprite.setVisible(true);

		target = org.cocos2d.j.e.c(pos.a, pos.b);
		move = CCMoveTo.action(speed, target);
		action = CCCallFuncND.action(this, "ccscallbackIn", pos);
		sprite.runAction(CCSequence.actions(move, action));
	}

	public void slideOutLeft(org.cocos2d.e.i sprite) {
		CCMoveTo move = null;
		CCCallFuncND action = null;

		org.cocos2d.j.e pos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();

		move = CCMoveTo.action(speed, org.cocos2d.j.e.c(-(size.a / 2), pos.b));
		action = CCCallFuncND.action(this, "ccscallbackOut", pos);

		sprite.runAction(CCSequence.actions(move, action));
	}

	public void ccscallbackIn(Object target, Object data) {
		org.cocos2d.e.i sprite = (org.cocos2d.e.i) target;
		sprite.setPosition((org.cocos2d.j.e) data);
		// The arrows get true again only when an incoming slide finishes.
		setArrowsEnabled(true);
	}

	public void ccscallbackOut(Object target, Object data) {
		org.cocos2d.e.i sprite = (org.cocos2d.e.i) target;
		org.cocos2d.j.e pos = (org.cocos2d.j.e) data;
		sprite.setVisible(false);
		sprite.setPosition(pos);
	}

	public void ccsplayGame(Object sender) {
		// Set before setStage(1); ResultShowLayer's constructor copies stageKeyIndex.
		StageManager.stageKeyIndex = map;
		StageManager.getInstance().setStage(1);
	}

	public void ccsplayLayerCloseButton(Object sender) {
		SoundManager.getInstance().playSound(1);
		StageManager.getInstance().setStage(0);
	}

	public void ccsplayLeftButton(Object sender) {
		setArrowsEnabled(false);
		// Both slides use the index before it changes: the current island leaves to the right and
		// island map - 1 enters from the left.
		slideOutRight(getIsland(map));
		slideInFromLeft(getIsland(map - 1));
		map--;
		Preferences.getInstance().put("map", map);
		updateArrows(map);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsplayRightButton(Object sender) {
		setArrowsEnabled(false);
		slideOutLeft(getIsland(map));
		slideInFromRight(getIsland(map + 1));
		map++;
		Preferences.getInstance().put("map", map);
		updateArrows(map);
		SoundManager.getInstance().playSound(1);
	}

	public void slideInFromRight(org.cocos2d.e.i sprite) {
		org.cocos2d.j.e pos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();
		sprite.setPosition(screenWidth + (size.a / 2), pos.b);
		sprite.setVisible(true);
		CCMoveTo move = null;
		CCCallFuncND action = null;
		move = CCMoveTo.action(speed, org.cocos2d.j.e.c(pos.a, pos.b));
		action = CCCallFuncND.action(this, "ccscallbackIn", pos);
		sprite.runAction(CCSequence.actions(move, action));
	}

	@Override
	public void onEnter() {
		super.onEnter();
		showCurrentIsland();
	}

	@Override
	public void onExit() {
		super.onExit();
		org.cocos2d.e.k.a().b("stickselectland.plist");
		m.a().b("stickselectland.png");
	}

	static final public int MapIndex_1 = 1;
	static final public int MapIndex_2 = 2;
	static final public int MapIndex_3 = 3;
}
