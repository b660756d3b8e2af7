/*
 * Loads the current level's sprite file into a sprite set attached to the physics world and layer.
 * It keeps the sprites under one tag, and onPostSolve calls player.crash() when one of their
 * bodies touches a body whose first fixture has group index -1. The rider torso fixture in
 * RiderController uses that group. Nothing here registers the object with the world, so contacts
 * reach onPostSolve only through a caller that forwards them.
 */
package droid.amusing.skater.moto.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.World;

import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.core.Logger;
import droid.amusing.skater.moto.layers.GameLayer;
import droid.amusing.skater.moto.manager.StageManager;

import java.util.ArrayList;

import org.cocos2d.c.a.l;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;

public class RiderCollisionListener extends GameObject {
    private org.cocos2d.c.c sprites;
    private ArrayList<l> deadSprites = new ArrayList<l>();
    private GameLayer gameLayer;

    private f bounds;

    public RiderCollisionListener(World world, GameLayer layer) {
        gameLayer = layer;
        initSprites(world, layer);
    }

    private void initSprites(World world, CCLayer layer) {
        sprites = new org.cocos2d.c.c();
        // This flag is passed to the sprite set before the file name, so it is in place when the
        // file is given.
        if (GameConfig.smallScreen) {
            sprites.a(true);
        }
        String filename = getSpriteFileName();
        sprites.a(filename);
        sprites.a(world, layer);

        // Bounds are read only after the set has been attached to the world and layer.
        setBounds(sprites.e());
        // The sprites under this tag are the only ones onPostSolve checks.
        deadSprites = sprites
                .a(org.cocos2d.c.d.NUMBER_OF_TAGS);

        Logger.debug("deadSprite  ", deadSprites.size() + "");
    }

    /**
     * The file name comes from currentLevel, e.g. currentLevel 3 gives "huabanshaonian_3.plhs".
     */
    private String getSpriteFileName() {
        return String.format("huabanshaonian_%d.plhs",
                StageManager.currentLevel);
    }

    public f getBounds() {
        return bounds;
    }

    /**
     * Box2D gives no fixed order for fixtures A and B, so each tagged sprite is checked in both
     * orders. Sprites without a body are skipped. Only the first fixture of the other body is
     * tested, so that body must have at least one fixture. One contact can call crash() several
     * times, once per matching sprite, and again on later frames.
     */
    public void onPostSolve(Contact contact, ContactImpulse impulse) {
        for (int i = 0; i < deadSprites.size(); i++) {
            l sprite = deadSprites.get(i);
            Body body = sprite.c();

            boolean b1 = false;
            boolean b2 = false;

            if (body != null) {
                if (contact.getFixtureA().getBody() == body
                        && contact.getFixtureB().getBody()
                                .getFixtureList().get(0).getFilterData().groupIndex == -1) {// 设置分组索引值。
                                                                                             // 具有相同 nonzero
                                                                                             // 分组索引值的对象会发生碰撞（如果分组为正），或不碰撞（如果分组为负）。(如果索引不为零，则此参数忽略该
                                                                                             // categoryBits 和
                                                                                             // maskBits)
                                                                                             // 。
                    b1 = true;
                }

                if (contact.getFixtureB().getBody() == body
                        && contact.getFixtureA().getBody()
                                .getFixtureList().get(0).getFilterData().groupIndex == -1) {
                    b2 = true;
                }

                if (b1 || b2) {
                    gameLayer.player.crash();
                }
            }
        }
    }

    public void setBounds(f bounds) {
        this.bounds = bounds;
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    @Override
    public void onExit() {
        // Teardown of the sprite set happens after the base hook.
        super.onExit();

        sprites.a();

    }
}
