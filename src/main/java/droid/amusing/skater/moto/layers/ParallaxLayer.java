/*
 * Draws the level backdrop as a row of gamebg01.png tiles 800 units apart, enough to span the game
 * layer's level length. Each frame it shifts the row to 0.35 of the game layer's x position, so
 * the backdrop scrolls slower than the track.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.layers.CCLayer;

import droid.amusing.skater.moto.manager.StageManager;

public class ParallaxLayer extends CCLayer {

	private org.cocos2d.e.l sheet;
	private int tileCount;
	private float levelWidth;
	private int imageIndex;
	private GameLayer game;
	
	public ParallaxLayer(GameLayer game) {
		this.game = game;
		computeTiling();
		buildSprites();
	}

	public static ParallaxLayer create(GameLayer game) {
		return new ParallaxLayer(game);
	}
	
	private void computeTiling() {
		imageIndex = StageManager.stageKeyIndex;
		levelWidth = game.getLevelLength();
		// One tile more than the whole 800-unit spans; a length of 2000 gives 1 + 2 = 3 tiles.
		tileCount = 1 + ((int) (levelWidth / 800f));
	}

	private void buildSprites() {
		sheet = org.cocos2d.e.l.spriteSheet(String.format("gamebg01.png", imageIndex));

		for (int i = 0; i < tileCount; i++) {
			org.cocos2d.e.i bg = org.cocos2d.e.i.b(String.format("gamebg01.png", imageIndex));
			// Anchoring at the bottom center puts each tile's center on a multiple of 800.
			bg.setAnchorPoint(0.5f, 0.0f);
            bg.setPosition(800f * i , 0f);
            sheet.addChild(bg);
		}
		addChild(sheet);
	}
	
	public void ccscheckGamePosition(float delta) {
		float playerPos = game.getPlayerX();
		sheet.setPosition(playerPos * 0.35f, 0f);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		// Scheduled by name, so the callback method must keep the name ccscheckGamePosition.
		schedule("ccscheckGamePosition");
	}
}
