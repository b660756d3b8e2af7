/*
 * Plays GameScene as a player would. play saves a control scheme, starts the app, switches to
 * stage 2, and keeps the scene and its GameLayer. Time passes in frames on the main looper.
 * Touches reach the game view in screen coordinates with y measured downward. The bike is read by
 * reflection, and floor or ride changes the physics world directly. Static game state is reset
 * before each test because it persists across tests in the same process.
 */
package droid.amusing.skater.moto.scenes;

import static droid.amusing.skater.moto.Play.child;
import static droid.amusing.skater.moto.Play.fingers;
import static droid.amusing.skater.moto.Play.frames;
import static droid.amusing.skater.moto.Play.lastSound;
import static droid.amusing.skater.moto.Play.scene;
import static droid.amusing.skater.moto.Play.tap;
import static droid.amusing.skater.moto.Play.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import java.time.Duration;

import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import droid.amusing.skater.moto.Play;
import droid.amusing.skater.moto.R;
import droid.amusing.skater.moto.control.ControlAction;
import droid.amusing.skater.moto.layers.ControlLayer;
import droid.amusing.skater.moto.layers.GameLayer;
import droid.amusing.skater.moto.layers.HudLayer;
import droid.amusing.skater.moto.layers.MMenuLayer;
import droid.amusing.skater.moto.layers.ParallaxLayer;
import droid.amusing.skater.moto.layers.PauseLayer;
import droid.amusing.skater.moto.layers.ResultShowLayer;
import droid.amusing.skater.moto.manager.StageManager;
import droid.amusing.skater.moto.objects.BikeController;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameSceneTest {
	/**
	 * Set by play and replaced whenever a test moves on to a new GameScene.
	 */
	private GameScene game;
	private GameLayer layer;

	@Before
	public void reset() {
		// tilt, steerLevel and currentLevel are static, so values left by an earlier test would
		// change the next one.
		GameLayer.tilt = 0;
		GameLayer.steerLevel = 0;
		StageManager.currentLevel = 1;
	}

	/** Starts the app with that control and plays from the game's start */
	private void play(int control) {
		Play.start(control);
		// Stage 2 makes the game scene the running scene.
		StageManager.getInstance().setStage(2);
		game = (GameScene) scene();
		layer = child(game, GameLayer.class);
	}

	private BikeController bike() throws Exception {
		// Reads GameLayer's private bike field, which play must already have set up.
		java.lang.reflect.Field bike = GameLayer.class.getDeclaredField("bike");
		bike.setAccessible(true);
		return (BikeController) bike.get(layer);
	}

	/** The ground under the start, as a level file would have it */
	private void floor() {
		BodyDef def = new BodyDef();
		// The body is placed at the start x converted to world units, 2.5 units up. With default
		// BodyDef settings it is static.
		def.position.set(org.cocos2d.c.c.START_X / GameLayer.PTM_RATIO, 2.5f);
		PolygonShape box = new PolygonShape();
		// setAsBox takes half-extents, so the ground is 20 units wide and 0.2 units thick.
		box.setAsBox(10, 0.1f);
		layer.getWorld().createBody(def).createFixture(box, 0);
	}

	/** The name of the rider's frame */
	private String riderFrame() {
		for (org.cocos2d.e.g node : layer.getChildren()) {
			// The class is compared exactly, so subclasses are skipped; the first such child gives
			// the rider's frame name.
			if (node.getClass() == org.cocos2d.e.i.class) {
				return ((org.cocos2d.e.i) node).displayedFrame().getName();
			}
		}
		return null;
	}

	private boolean shows(org.cocos2d.e.g node, String image) {
		for (org.cocos2d.e.g child : node.getChildren()) {
			// Children with no displayed frame are skipped before their names are compared.
			if (child instanceof org.cocos2d.e.i && ((org.cocos2d.e.i) child).displayedFrame() != null
					&& image.equals(((org.cocos2d.e.i) child).displayedFrame().getName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theHudTimesTheRunAndTheBackgroundTrailsTheGameLayer() {
		play(0);
		frames(800);
		CCBitmapFontAtlas timer = child(game.hudLayer, CCBitmapFontAtlas.class);
		// Frame timing lets 800 ms read as anything from 00:00.70 to 00:00.89.
		assertTrue(timer.getString(), timer.getString().matches("00:00\\.[78]\\d"));
		ParallaxLayer parallax = child(game, ParallaxLayer.class);
		// The background's first child moves at 0.35 times the game layer's x.
		assertEquals(layer.getPosition().a * 0.35f, parallax.getChildren().get(0).getPosition().a, 0.001f);

		// After an hour has passed, the timer shows a fixed text instead of digits.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3600));
		frames(20);
		assertEquals("> 1h", timer.getString());
	}

	@Test
	public void throttleAndBrakeInEachTouchLayout() throws Exception {
		// Each row holds throttle x and y, then brake x and y, for controls 0, 1 and 2. Tilt puts
		// throttle on the right and brake on the left; the other two layouts use the left column,
		// with throttle at y 100 and brake at y 400.
		float[][] places = { { 750, 240, 50, 240 }, { 50, 100, 50, 400 }, { 50, 100, 50, 400 } };
		for (int control = 0; control < 3; control++) {
			play(control);
			Body rear = bike().getRearWheel();
			touch(MotionEvent.ACTION_DOWN, places[control][0], places[control][1]);
			frames(17);
			// One 17 ms frame of throttle sets the rear wheel to -50 and plays the engine sound.
			assertEquals(-50, rear.getAngularVelocity(), 0.01f);
			assertEquals(R.raw.constant_speed1_2, lastSound());
			touch(MotionEvent.ACTION_UP, places[control][0], places[control][1]);
			touch(MotionEvent.ACTION_DOWN, places[control][2], places[control][3]);
			frames(17);
			// Braking sets both wheels to 10.
			assertEquals(10, rear.getAngularVelocity(), 0.01f);
			assertEquals(10, bike().getFrontWheel().getAngularVelocity(), 0.01f);
			touch(MotionEvent.ACTION_UP, places[control][2], places[control][3]);
		}
		// beside the drawn strip and lean pads of the last layout nothing is pressed
		ControlLayer input = child(game, ControlLayer.class);
		for (float x : new float[] { 200, 600 }) {
			touch(MotionEvent.ACTION_DOWN, x, 100);
			for (ControlAction action : ControlAction.values()) {
				assertFalse(x + " " + action, input.handles(action));
			}
			touch(MotionEvent.ACTION_UP, x, 100);
		}
	}

	@Test
	public void theBikeLeansByTiltStripOrPadsOnceItHasLanded() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The orientation sensor is added before start, so the tilt control can register its
		// listener.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		String[] frames = { "qj_004.png", "qj_006.png", "qj_009.png" };
		float[] spins = { -1.25f, -1.75f, -2f };
		for (int control = 0; control < 3; control++) {
			play(control);
			// In the lean-pad layout, a pad pressed before landing leaves the body's spin at 0.
			if (control == 2) {
				touch(MotionEvent.ACTION_DOWN, 700, 100);
				frames(17);
				assertEquals("no lean in the air", 0, bike().getBikeBody().getAngularVelocity(), 0);
				touch(MotionEvent.ACTION_UP, 700, 100);
			}
			floor();
			// The floor added under the start catches the falling bike within 600 ms.
			frames(600);
			assertTrue(layer.hasLanded());
			if (control == 0) {
				// Tilt leans through a pitch reading of -15. The analog layout touches its strip
				// at x 790 and the lean-pad layout touches a pad at x 700, both at y 100.
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
						.setTimestamp(SystemClock.uptimeMillis()).setValues(new float[] { 0, -15, 0 }).build());
			} else {
				touch(MotionEvent.ACTION_DOWN, control == 1 ? 790 : 700, 100);
				touch(MotionEvent.ACTION_MOVE, control == 1 ? 790 : 700, 100);
			}
			frames(600);
			// Each control gives its own spin and rider frame after 600 ms of leaning.
			assertEquals(spins[control], bike().getBikeBody().getAngularVelocity(), 0.01f);
			assertEquals(frames[control], riderFrame());
			touch(MotionEvent.ACTION_UP, 700, 100);
		}
	}

	@Test
	public void theJumpButtonSoundsAndJumpsOnlyFromTheGround() throws Exception {
		play(0);
		// Jumping in the air plays the sound, but the request is cleared without a jump.
		tap(725, 450);
		assertEquals(R.raw.jump, lastSound());
		assertFalse(layer.jumpRequested);
		floor();
		frames(600);
		tap(725, 450);
		frames(17);
		// From the ground, one frame after the tap gives an upward speed above 10, and the request
		// is used up.
		assertTrue(bike().getBikeBody().getLinearVelocity().y > 10);
		assertFalse(layer.jumpRequested);
	}

	@Test
	public void fallingOutOfTheLevelCrashesAndRestarts() {
		play(0);
		// Without a floor the bike falls. The crash hides the HUD, plays one of the two fall
		// sounds and takes the world from 6 joints to 2.
		assertEquals(6, layer.getWorld().getJointCount());
		frames(1500);
		assertFalse(game.hudLayer.getVisible());
		assertTrue(layer.player.isCrashed());
		assertTrue(lastSound() == R.raw.body_fall_1 || lastSound() == R.raw.body_fall_2);
		assertEquals(2, layer.getWorld().getJointCount());
		frames(3700);
		// About 5.2 s after start the loading image shows while the scene is still the same one;
		// 600 ms later a new GameScene runs.
		assertTrue(shows(game, "menu_loading.png"));
		assertSame(game, scene());
		frames(600);
		assertTrue(scene() instanceof GameScene);
		assertNotSame(game, scene());
	}

	@Test
	public void restartPauseContinueAndExitToTheMenu() {
		play(0);
		// The restart button at (400, 450) clicks and, after 600 ms, replaces the scene, so the
		// fields are read again.
		tap(400, 450);
		assertEquals(R.raw.click1, lastSound());
		frames(600);
		assertNotSame(game, scene());
		game = (GameScene) scene();
		layer = child(game, GameLayer.class);

		// Pausing adds a PauseLayer to the HUD and stops the engine loop. A tap at the restart
		// position does nothing while paused.
		tap(75, 450);
		PauseLayer pause = child(game.hudLayer, PauseLayer.class);
		assertNotNull(pause);
		assertTrue(layer.isPaused());
		assertFalse(org.cocos2d.e.c.e().isLooping());
		tap(400, 450);
		assertFalse(shows(game, "menu_loading.png"));

		// Continue at (400, 210) removes the pause layer and restarts the loop.
		tap(400, 210);
		assertNull(child(game.hudLayer, PauseLayer.class));
		assertFalse(layer.isPaused());
		assertTrue(org.cocos2d.e.c.e().isLooping());

		tap(75, 450);
		// Exit at (400, 307) opens the menu with the engine looping again.
		tap(400, 307);
		assertTrue(scene().getChildren().get(0) instanceof MMenuLayer);
		assertTrue(org.cocos2d.e.c.e().isLooping());
	}

	/** Carries the bike and rider along the level by that many layer units */
	private void ride(float distance) {
		Array<Body> bodies = new Array<Body>();
		layer.getWorld().getBodies(bodies);
		for (Body body : bodies) {
			// Every body is moved by the distance divided by PTM_RATIO in x, keeping its y and
			// angle, so the bike and rider keep their joints.
			body.setTransform(body.getPosition().x + distance / GameLayer.PTM_RATIO, body.getPosition().y, body.getAngle());
		}
	}

	@Test
	public void passingTheLevelsEndSavesProgressAndOpensTheNextLevel() {
		play(0);
		frames(100);
		// 3400 layer units takes the bike past level 1's end. Within 100 ms the game pauses and
		// shows the pass image, and about 2 s later the next level starts.
		ride(3400);
		frames(100);
		assertTrue(game.paused);
		assertTrue(shows(game.hudLayer, "menu_map_practive.png"));
		frames(2000);
		assertTrue(scene() instanceof GameScene);
		assertNotSame(game, scene());
		assertEquals(2, StageManager.currentLevel);
		// Passing level 1 saves 2 under stage key 1's entry.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt("motor_stagepassed_1", 0));

		// Passing level 9 leads to the level picker instead of another level.
		StageManager.currentLevel = 9;
		play(0);
		ride(3400);
		frames(2100);
		assertTrue(scene().getChildren().get(0) instanceof ResultShowLayer);
	}

	@Test
	public void tiltIsDebouncedClampedAndLevelNearZero() {
		play(0);
		// Traced pairs: pitch -3 gives 0, -6 and -9 give 2, -60 clamps to 9, 60 clamps to -9, and
		// -4.5 gives 0.
		float[] pitches = { -3, -6, -9, -60, 60, -4.5f };
		int[] tilts = { 0, 2, 2, 9, -9, 0 };
		for (int i = 0; i < pitches.length; i++) {
			layer.ccOrientionChanged(pitches[i]);
			assertEquals("pitch " + pitches[i], tilts[i], GameLayer.tilt);
		}
	}

	private int shownBlocks(org.cocos2d.e.g controls) {
		// Counting starts at -1, so the result is one less than the number of visible block
		// sprites. The cast assumes every child has that type.
		int shown = -1;
		for (org.cocos2d.e.g node : controls.getChildren()) {
			if (node.getVisible() && "ui_analog_block.png".equals(((org.cocos2d.e.i) node).displayedFrame().getName())) {
				shown++;
			}
		}
		return shown;
	}

	@Test
	public void theAnalogStripsLevelIsNeutralNearTheCentreAndClamped() {
		play(1);
		org.cocos2d.e.g controls = child(game, ControlLayer.class);
		// The strip is at x 790. y 215 is near the centre and gives level 0, y 10 clamps to 9, and
		// y 330 gives -4. The block counts follow the level.
		float[] places = { 215, 10, 330 };
		int[] levels = { 0, 9, -4 };
		int[] blocks = { 1, 8, 4 };
		touch(MotionEvent.ACTION_DOWN, 790, 240);
		for (int i = 0; i < places.length; i++) {
			touch(MotionEvent.ACTION_MOVE, 790, places[i]);
			assertEquals(levels[i], GameLayer.steerLevel);
			assertEquals(blocks[i], shownBlocks(controls));
		}
		touch(MotionEvent.ACTION_UP, 790, 330);
		// Lifting the finger levels the steering and hides the blocks.
		assertEquals(0, GameLayer.steerLevel);
		assertEquals(0, shownBlocks(controls));

		// the same place steers again, and another finger lifting leaves the steering alone
		touch(MotionEvent.ACTION_DOWN, 790, 330);
		touch(MotionEvent.ACTION_MOVE, 790, 330);
		assertEquals(4, shownBlocks(controls));
		float[] steering = { 0, 790, 330 }, other = { 1, 400, 240 };
		// The second finger goes down and lifts at index 1, so the steering finger keeps level -4
		// and its blocks.
		touch(fingers(MotionEvent.ACTION_POINTER_DOWN, 1, steering, other));
		touch(fingers(MotionEvent.ACTION_POINTER_UP, 1, steering, other));
		assertEquals(-4, GameLayer.steerLevel);
		assertEquals(4, shownBlocks(controls));
	}

	@Test
	public void aPadIsHeldUntilTheFingerThatPressedItLifts() {
		// tilt's brake and throttle strips, then the lean pads
		int[] controls = { 0, 2 };
		// Each row holds the held pad's x and y, then another pad's x and y: for tilt, brake and
		// throttle; for lean pads, TiltFore at the top and the opposite pad.
		float[][] pads = { { 50, 240, 750, 240 }, { 700, 100, 700, 400 } };
		ControlAction[] held = { ControlAction.Brake, ControlAction.TiltFore };
		float[] elsewhere = { 0, 400, 240 };
		for (int i = 0; i < controls.length; i++) {
			play(controls[i]);
			ControlLayer input = child(game, ControlLayer.class);
			float[] first = { 0, pads[i][0], pads[i][1] }, second = { 1, pads[i][0], pads[i][1] };
			float[] other = { 1, pads[i][2], pads[i][3] };

			// Finger id 1 presses the pad while finger 0 is elsewhere. Lifting finger 0 leaves the
			// pad held, and it is released only when id 1 lifts, even though it is then at index
			// 0.
			touch(fingers(MotionEvent.ACTION_DOWN, 0, elsewhere));
			touch(fingers(MotionEvent.ACTION_POINTER_DOWN, 1, elsewhere, second));
			assertTrue(input.handles(held[i]));
			touch(fingers(MotionEvent.ACTION_POINTER_UP, 0, elsewhere, second));
			assertTrue(input.handles(held[i]));
			touch(fingers(MotionEvent.ACTION_UP, 0, second));
			assertFalse("released by the finger that pressed", input.handles(held[i]));

			// Finger 0 presses the pad, then finger 1 presses the other pad. When finger 0 lifts,
			// the action is released rather than passed to finger 1.
			touch(fingers(MotionEvent.ACTION_DOWN, 0, first));
			touch(fingers(MotionEvent.ACTION_POINTER_DOWN, 1, first, other));
			touch(fingers(MotionEvent.ACTION_POINTER_UP, 0, first, other));
			assertFalse("a second pad takes nothing over", input.handles(held[i]));
			touch(fingers(MotionEvent.ACTION_UP, 0, other));
		}
	}

	@Test
	public void throttleClosesOnTheTopSpeedInBands() throws Exception {
		play(0);
		Body rear = bike().getRearWheel();
		touch(MotionEvent.ACTION_DOWN, 750, 240);
		float[] before = { -30, -80 };
		// One throttle frame takes a wheel at -30 to -50, and a wheel at -80 to -80 - 90/7, about
		// -92.86.
		float[] after = { -50, -80 - 90 / 7f };
		for (int i = 0; i < before.length; i++) {
			rear.setAngularVelocity(before[i]);
			frames(17);
			assertEquals(after[i], rear.getAngularVelocity(), 0.01f);
		}
	}

	@Test
	public void theRiderRakesThroughItsFramesAndBack() {
		play(0);
		// Tilt 3 for 200 ms ends on qj_002. Then tilt -2 for 300 ms ends on ting_001, and a single
		// frame of tilt 0 gives ting_000.
		GameLayer.tilt = 3;
		frames(200);
		assertEquals("qj_002.png", riderFrame());
		GameLayer.tilt = -2;
		frames(300);
		assertEquals("ting_001.png", riderFrame());
		GameLayer.tilt = 0;
		frames(17);
		assertEquals("ting_000.png", riderFrame());
	}
}
