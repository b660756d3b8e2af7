/*
 * Builds the rider on top of the bike and drives it. A small torso box and the rider bodies from
 * "rider.plhs" are welded to the bike body, and an animated "middle.png" sprite shows the rider's
 * pose. update plays sounds and the optional effect according to input. On the first update after
 * crash(), it removes the welds, shows the loose rider sprites and schedules a restart. It then
 * maps the tilt input to foreRake, backRake or resetPose, which animate from the current pose to
 * the new one.
 */
package droid.amusing.skater.moto.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import droid.amusing.skater.moto.control.ControlAction;
import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.core.Logger;
import droid.amusing.skater.moto.layers.GameLayer;
import droid.amusing.skater.moto.manager.SoundManager;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.c.a.l;
import org.cocos2d.e.i;
import org.cocos2d.e.j;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCTexture2D;

public class RiderController extends GameObject {

    private World world;
    private GameLayer gameLayer;
    private org.cocos2d.c.c riderSpriteSet;
    private ArrayList<l> riderSprites = new ArrayList<l>();
    private l bodySprite;
    private i middleSprite;
    /**
     * Counts frames while throttle or brake sound is playing and goes back to 0 when idle, so a
     * sound plays on the first frame of a press and then every 30 or 35 frames.
     */
    int frameCounter = 0;
    private BikeController bikeController;
    private ArrayList<j> forwardFrames;
    private ArrayList<j> backFrames;
    private ArrayList<j> jumpFrames;
    /**
     * Frames from the neutral pose to the current pose; resetPose plays them reversed to return to
     * neutral.
     */
    private ArrayList<j> currentFrames;
    /**
     * Signed pose: a positive value counts forward frames, a negative value counts back frames,
     * and 0 is neutral.
     */
    private int pose;
    private boolean crashed;
    /**
     * crash() sets crashed; update uses crashHandled so the teardown runs only once.
     */
    private boolean crashHandled;
    private Body torsoBody;
    private Joint bikeJoint;
    private Joint footJoint;
    private Joint foot1Joint;
    private Joint chestJoint;
    private Body footBody;
    private Body footBody1;
    private Body headBody;
    private Body chestBody;
    private org.cocos2d.f.g effect = null;
    private k frameCache = k.a();

    public RiderController(World world, GameLayer layer,
            BikeController bikeController) {

        this.world = world;
        gameLayer = layer;
        this.bikeController = bikeController;
        currentFrames = new ArrayList<j>();
        // initFrames must run first because the torso body's user data is middleSprite, and the
        // joints need the bodies that createBodies makes.
        initFrames(layer, bikeController);
        createBodies(world, bikeController);
        createJoints(bikeController);
        crashed = false;
        crashHandled = false;

    }

    private void createBodies(World world, BikeController bikeController) {

        // The effect exists only on larger screens. Elsewhere effect stays null and every use
        // checks for that.
        if (!GameConfig.smallScreen) {

            CCTexture2D texture = m.a().a("penjiam.png");
            effect = org.cocos2d.f.g
                    .b("jianceng.plist");

            effect.a(texture);

            effect.b(1);
            gameLayer.addChild(effect);
        }
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        org.cocos2d.j.e initialPosition = bikeController.getBikePosition();
        // The +5/+60 pixel offset matches middleSprite's position in initFrames, and dividing by
        // PTM_RATIO turns pixels into physics units so the body and sprite start at the same
        // place.
        bodyDef.position
                .set((initialPosition.a + 5) / GameLayer.PTM_RATIO,
                        (initialPosition.b + 60) / GameLayer.PTM_RATIO);
        FixtureDef fixtureDef;
        torsoBody = world.createBody(bodyDef);
        PolygonShape box = new PolygonShape();
        box.setAsBox(0.1f, 0.1f);
        fixtureDef = new FixtureDef();
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.1f;
        fixtureDef.restitution = 0.1f;
        fixtureDef.shape = box;
        // In Box2D, fixtures that share a negative group never collide with each other, and
        // RiderCollisionListener treats a contact with a group -1 body as a crash.
        fixtureDef.filter.groupIndex = -1;
        torsoBody.createFixture(fixtureDef);
        torsoBody.setUserData(middleSprite);

        riderSpriteSet = new org.cocos2d.c.c();
        riderSpriteSet.a("rider.plhs");
        riderSpriteSet.a(world, gameLayer);
        bodySprite = riderSpriteSet.b("rider_torso");
        chestBody = riderSpriteSet.b("rider_torso").c();
        footBody1 = riderSpriteSet.b("rider_foot_1").c();
        footBody = riderSpriteSet.b("rider_foot").c();
        headBody = riderSpriteSet.b("rider_head").c();
        // Every sprite under DEFAULT_TAG stays hidden until a crash, when update shows them in
        // place of middleSprite.
        riderSprites = riderSpriteSet
                .a(org.cocos2d.c.d.DEFAULT_TAG);

        for (int i = 0; i < riderSprites.size(); i++) {
            l sprite = riderSprites.get(i);
            sprite.setVisible(false);
        }
    }

    /**
     * The torso box, chest and both feet are each welded at their own world centre, so they move
     * rigidly with the bike until the crash teardown destroys all four joints. The head is not
     * welded here.
     */
    private void createJoints(BikeController bikeController) {
        WeldJointDef weldJointDef = new WeldJointDef();
        weldJointDef.initialize(torsoBody, bikeController.getBikeBody(),
                torsoBody.getWorldCenter());
        bikeJoint = world.createJoint(weldJointDef);

        WeldJointDef weldJointDef1 = new WeldJointDef();
        weldJointDef1.initialize(chestBody, bikeController.getBikeBody(),
                chestBody.getWorldCenter());
        chestJoint = world.createJoint(weldJointDef1);

        WeldJointDef weldJointDef2 = new WeldJointDef();
        weldJointDef2.initialize(footBody1, bikeController.getBikeBody(),
                footBody1.getWorldCenter());
        foot1Joint = world.createJoint(weldJointDef2);

        WeldJointDef weldJointDef3 = new WeldJointDef();
        weldJointDef3.initialize(footBody, bikeController.getBikeBody(),
                footBody.getWorldCenter());
        footJoint = world.createJoint(weldJointDef3);
    }

    private void initFrames(CCLayer layer, BikeController bikeController) {
        middleSprite = i.a(frameCache.c("middle.png"));
        org.cocos2d.j.e position = bikeController.getBikePosition();
        middleSprite.setPosition(position.a + 5,
                position.b + 60);
        middleSprite.setAnchorPoint(0.54f, 0.54f);
        layer.addChild(middleSprite);
        forwardFrames = new ArrayList<j>();
        // Frame names are built by plain concatenation; for example, i = 3 gives "qj_003.png". The
        // forward and back lists hold 10 frames each.
        for (int i = 0; i < 10; i++) {
            String path = String.format("%d", i) + ".png";
            forwardFrames.add(frameCache.c("qj_00" + path));
        }
        backFrames = new ArrayList<j>();
        for (int i = 0; i < 10; i++) {
            String path = String.format("%d", i) + ".png";
            backFrames.add(frameCache.c("ting_00" + path));
        }
        jumpFrames = new ArrayList<j>();
        // The jump frames are the first five back ("ting_00") frames.
        for (int i = 0; i < 5; i++) {
            String path = String.format("%d", i) + ".png";
            jumpFrames.add(frameCache.c("ting_00" + path));
        }
    }

    private void updateEffect() {

        if (effect != null) {
            org.cocos2d.j.e contactPoint = gameLayer.getContactPoint();
            float radians = bikeController.getBikeAngle();
            // 57.2 is roughly 180/π, so radians become degrees before the 170 offset. Example: 0.5
            // rad gives 28.6 + 170 = 198.6.
            float rotation = radians * 57.2f + 170.0f;
            effect.i(rotation);
            effect.setPosition(contactPoint);
        }
    }

    public void reset() {
        crash();
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // Only one of these branches runs per frame, and throttle wins. The effect is shown only
        // while contactState is 1.
        if (isActive(ControlAction.SpeedUp) && !crashed) {
            if (GameLayer.contactState == 1) {
                updateEffect();
                setEffectRunning(true);
            }

            if (frameCounter % 30 == 0) {
                SoundManager.getInstance().playSound(2);
            }
            frameCounter++;
        } else if (isActive(ControlAction.Brake)
                && GameLayer.contactState == 1 && !crashed) {
            setEffectRunning(false);
            if (frameCounter % 35 == 0) {
                SoundManager.getInstance().playSound(8);
            }
            frameCounter++;
        } else if (gameLayer.jumpRequested) {
            gameLayer.jumpRequested = false;
            org.cocos2d.e.a jumpAnimation = org.cocos2d.e.a.a("jump", 0.05f, jumpFrames);
            CCAnimate anim = CCAnimate.action(jumpAnimation, false);
            middleSprite.runAction(anim);

        } else {
            setEffectRunning(false);
            frameCounter = 0;

        }

        // Removes the four welds once, hides the pose sprite and shows the loose parts. It throws
        // the chest at (10, 50) and after 4 seconds calls ccsrestart by name, so that method must
        // keep its name and stay public.
        if (crashed && !crashHandled) {
            crashHandled = true;
            world.destroyJoint(bikeJoint);
            bikeJoint = null;
            world.destroyJoint(chestJoint);
            chestJoint = null;
            world.destroyJoint(foot1Joint);
            foot1Joint = null;
            world.destroyJoint(footJoint);
            footJoint = null;
            middleSprite.setVisible(false);
            for (int i = 0; i < riderSprites.size(); i++) {
                l sprite = riderSprites.get(i);
                sprite.setVisible(true);
            }

            chestBody.setLinearVelocity(10.0f, 50.0f);

            gameLayer.runAction(CCSequence.actions(CCDelayTime.action_3(4.0f),
                    CCCallFuncN.action_2(this, "ccsrestart")));
        }

        // Mode 2 uses the button's degree, while modes 1 and 0 pass the signed level directly, so
        // backRake gets negative values there.
        if (GameLayer.controlType == 2) {
            if (isActive(ControlAction.TiltBack)) {
                int degree = getDegree(ControlAction.TiltBack);
                backRake(degree);
            } else if (isActive(ControlAction.TiltFore)) {
                int degree = getDegree(ControlAction.TiltFore);
                foreRake(degree);
            } else {
                resetPose();
            }
        } else if (GameLayer.controlType == 1) {
            if (GameLayer.steerLevel > 0) {
                foreRake(GameLayer.steerLevel);
            } else if (GameLayer.steerLevel < 0) {
                backRake(GameLayer.steerLevel);
            } else if (GameLayer.steerLevel == 0) {
                resetPose();
            }
        } else if (GameLayer.controlType == 0) {
            if (GameLayer.tilt > 0) {
                foreRake(GameLayer.tilt);
            } else if (GameLayer.tilt < 0) {
                backRake(GameLayer.tilt);
            } else if (GameLayer.tilt == 0) {
                resetPose();
            }
        }
    }

    // 前俯
    public void foreRake(int foreCount) {
        // Builds the transition from the current pose. From a back pose it plays back frames
        // |pose| down to 1, then forward frames 0 to foreCount-1; for example, pose -3 to 2 plays
        // back 3,2,1 and then forward 0,1. Between forward poses it steps up (2 to 5 plays 2,3,4)
        // or down (5 to 2 plays 5,4,3). Every index read must stay below 10.
        int positionCount = pose;
        if (positionCount == foreCount) {
            return;
        }
        middleSprite.stopAllActions();
        ArrayList<j> frames = new ArrayList<j>();
        if (positionCount < 0) {
            int count = Math.abs(positionCount);
            while (count > 0) {
                frames.add(backFrames.get(count));
                count--;
            }
            for (int i = 0; i < foreCount; i++) {
                frames.add(forwardFrames.get(i));
            }
        } else if (positionCount < foreCount) {
            for (int i = positionCount; i < foreCount; i++) {
                frames.add(forwardFrames.get(i));
            }
        } else {
            for (int i = positionCount; i > foreCount; i--) {
                frames.add(forwardFrames.get(i));
            }
        }
        currentFrames.clear();
        // Keeps the path from neutral to the new pose so resetPose can replay it in reverse.
        for (int i = 0; i < foreCount; i++) {
            currentFrames.add(forwardFrames.get(i));
        }

        // Each frame lasts 0.05 s, so a three-frame transition takes 0.15 s.
        org.cocos2d.e.a animation = org.cocos2d.e.a.a("forerake", 0.05f, frames);
        CCAnimate animate = CCAnimate.action(animation, false);
        middleSprite.runAction(animate);
        // pose changes at once, not when the animation ends, so a call during an animation stops
        // it and starts from the new value.
        pose = foreCount;
    }

    public void setEffectRunning(boolean running) {
        // Does nothing when effect is null.
        if (effect != null) {
            if (running) {
                if (!effect.b()) {
                    effect.d();
                }
            } else {
                if (effect.b()) {
                    effect.c();
                }
            }
        }
    }

    /**
     * Only the first call plays sounds: 4, then 5 or 6, since (int)(Math.random()*2) is 0 or 1.
     * The physical teardown waits for the next update.
     */
    public void crash() {
        if (!crashed) {
            crashed = true;
            SoundManager.getInstance().playSound(4);
            SoundManager.getInstance().playSound(
                    (int) (Math.random() * 2) + 5);
        }
    }

    // back仰
    public void backRake(int backCount) {
        // Works on magnitudes. From a forward pose it plays forward frames pose down to 1, then
        // back frames 0 to |backCount|-1; for example, pose 4 to -2 plays forward 4,3,2,1 and then
        // back 0,1. Between back poses it steps up or down over the back frames.
        int positionCount = pose;
        if (positionCount == backCount) {
            return;
        }
        middleSprite.stopAllActions();
        ArrayList<j> frames = new ArrayList<j>();
        if (positionCount > 0) {
            for (int i = positionCount; i > 0; i--) {
                frames.add(forwardFrames.get(i));
            }
            int count = Math.abs(backCount);
            for (int i = 0; i < count; i++) {
                frames.add(backFrames.get(i));
            }
        } else {
            int positionCounts = Math.abs(positionCount);
            int backCounts = Math.abs(backCount);
            if (positionCounts < backCounts) {
                for (int i = positionCounts; i < backCounts; i++) {
                    frames.add(backFrames.get(i));
                }
            } else {
                for (int i = positionCounts; i > backCounts; i--) {
                    frames.add(backFrames.get(i));
                }
            }
        }
        currentFrames.clear();
        int count = Math.abs(backCount);
        for (int i = 0; i < count; i++) {
            currentFrames.add(backFrames.get(i));
        }
        org.cocos2d.e.a animation = org.cocos2d.e.a.a("backrake", 0.05f, frames);

        CCAnimate animate = CCAnimate.action(animation, false);
        middleSprite.runAction(animate);
        // pose stores the value as passed, so a positive argument leaves pose positive and later
        // calls treat it as a forward pose.
        pose = backCount;
    }

    public boolean isCrashed() {
        return crashed;
    }

    /**
     * Invoked by name from the crash sequence. It triggers GameConfig.inputHandler.restart.
     */
    public void ccsrestart(Object sender) {
        GameConfig.inputHandler.restart();
    }

    public void resetPose() {
        // An empty list means the rider is already neutral, so calling this every idle frame does
        // nothing after the first call.
        if (currentFrames.isEmpty()) {
            return;
        }

        Logger.info("Rider", "resetPostion1111111111111");
        middleSprite.stopAllActions();
        // Reversed, the frames run from the current pose back to neutral; then the list is cleared
        // and pose reset to 0.
        Collections.reverse(currentFrames);

        org.cocos2d.e.a animation = org.cocos2d.e.a.a("reset", currentFrames);

        CCAnimate animate = CCAnimate.action(animation, false);
        middleSprite.runAction(animate);
        currentFrames.clear();
        pose = 0;
    }

    public Body getChestBody() {
        return chestBody;
    }

    public Body getHeadBody() {
        return headBody;
    }

    public i getBodySprite() {
        return bodySprite;
    }

    @Override
    public void onExit() {
        super.onExit();
    }
}
