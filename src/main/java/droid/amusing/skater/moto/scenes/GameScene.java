/*
 * Assembles the game screen. It loads three sprite-frame plists, registers itself as
 * GameConfig.inputHandler, stacks the background, parallax, game, HUD and control layers in that
 * order, and starts the HUD timer. As input handler it answers isActive and getDegree from the
 * control layer; game objects query these through GameObject. It also handles pause, resume,
 * restart and level complete. onExit unloads the frames and textures unless StageManager.stage is
 * 2.
 */
package droid.amusing.skater.moto.scenes;

import droid.amusing.skater.moto.control.ControlAction;
import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.core.InputHandler;
import droid.amusing.skater.moto.layers.BackgroundLayer;
import droid.amusing.skater.moto.layers.ControlLayer;
import droid.amusing.skater.moto.layers.GameLayer;
import droid.amusing.skater.moto.layers.HudLayer;
import droid.amusing.skater.moto.layers.ParallaxLayer;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCScene;

public class GameScene extends CCScene implements InputHandler {
    private GameLayer gameLayer;
    private ControlLayer controlLayer;
    public HudLayer hudLayer;
    public boolean paused = false;

    private GameScene() {
        k frameCache = k.a();
        frameCache.a("stickpause.plist");
        frameCache.a("player_frames.plist");
        frameCache
                .a("stickhelp.plist");

        // Assigned before any layer is created, so input queries made during their creation
        // already reach this scene.
        GameConfig.inputHandler = this;

        addChild(BackgroundLayer.create());

        gameLayer = GameLayer.create();

        // The parallax layer holds a reference to gameLayer and is added before it, so it draws
        // beneath it.
        addChild(ParallaxLayer.create(gameLayer));

        addChild(gameLayer);

        hudLayer = HudLayer.create(gameLayer);
        addChild(hudLayer);

        controlLayer = ControlLayer.create();
        addChild(controlLayer);

        // Needs hudLayer, so it must stay after the HUD is created.
        resetHud();
    }

    public static GameScene create() {
        return new GameScene();
    }

    @Override
    public void pause() {
        gameLayer.pauseGame();
    }

    @Override
    public boolean isActive(ControlAction action) {
        return controlLayer.handles(action);
    }

    @Override
    public int getDegree(ControlAction action) {
        return controlLayer.inputState(action);
    }

    @Override
    public void resume() {
        SoundManager.getInstance().resumeAll();
        gameLayer.startFollow();
    }

    /**
     * Shows a loading image at the screen centre and, after 0.5 s, calls ccsreGame by its name
     * string, so that method must keep its name and stay public.
     */
    @Override
    public void restart() {

        final i sprite = i.a("menu_loading.png", true);

        addChild(sprite);
        sprite.setAnchorPoint(0.5f, 0.5f);
        sprite.setPosition(org.cocos2d.e.c.e().f().a / 2,
                org.cocos2d.e.c.e().f().b / 2);

        runAction(CCSequence.actions(CCDelayTime.action_3(0.5f),
                CCCallFunc.action(this, "ccsreGame")));

    }

    public void ccsreGame() {
        StageManager.getInstance().startGame();
    }

    /**
     * Sets paused and shows a centred image on the HUD; nothing else in this method stops play.
     */
    @Override
    public void levelComplete() {
        paused = true;

        org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
        i sprite = i.a("menu_map_practive.png",
                true);
        hudLayer.addChild(sprite);
        sprite.setPosition(size.a / 2.0f, size.b / 2.0f);
    }

    public void resetHud() {
        hudLayer.startTimer();
    }

    @Override
    public void onExit() {
        super.onExit();
        // Unloading is skipped when the stage is 2.
        if (StageManager.stage != 2) {
            k.a().b("stickpause.plist");
            m.a().b("stickpause.png");
            k.a().b("player_frames.plist");
            m.a().b("player_frames.png");
            k.a().b("stickhelp.plist");
            m.a().b("stickhelp.png");
        }
    }
}
