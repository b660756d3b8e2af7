/*
 * Drives the menu's sub-screens directly: the help pages, options, the level picker and the island
 * picker. It also tests AnalogController's blocks and Preferences' typed storage. setStage puts
 * each screen as the running scene's first child. Nodes that a scene file would fill are
 * positioned with place, or created and injected with setField. Taps go through Play.tap to the
 * game view, with y measured downward, and Play.frames advances time on the main looper.
 */
package droid.amusing.skater.moto.layers;

import static droid.amusing.skater.moto.Play.field;
import static droid.amusing.skater.moto.Play.frames;
import static droid.amusing.skater.moto.Play.scene;
import static droid.amusing.skater.moto.Play.setField;
import static droid.amusing.skater.moto.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import droid.amusing.skater.moto.Play;
import droid.amusing.skater.moto.manager.Preferences;
import droid.amusing.skater.moto.manager.StageManager;
import droid.amusing.skater.moto.scenes.GameScene;
import droid.amusing.skater.moto.scenes.LandScene;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ScreensTest {

	private static org.cocos2d.e.g screen() {
		// This is the layer that the last stage change or scene switch put first in the running
		// scene.
		return scene().getChildren().get(0);
	}

	private static boolean onMenu() {
		return screen() instanceof MMenuLayer;
	}

	/** Places a node of the scene as the scene file would */
	private static org.cocos2d.e.g place(Object layer, String name, float x, float y, float w, float h) {
		// The field must already hold a node; place only sets its position and size.
		org.cocos2d.e.g node = field(layer, name);
		node.setPosition(x, y);
		node.setContentSize(new org.cocos2d.j.g(w, h));
		return node;
	}

	private static boolean visible(Object layer, String name) {
		return ((org.cocos2d.e.g) field(layer, name)).getVisible();
	}

	private static boolean touchable(Object layer, String name) {
		return ((CCLayer) field(layer, name)).isTouchEnabled();
	}

	@Test
	public void howToPlayPagesThroughThreePagesAndBack() {
		Play.start(0);
		StageManager.getInstance().setStage(3);
		HplayLayer help = (HplayLayer) screen();
		// Each page change hides the current page and disables its menu's touch, then shows and
		// enables the next page.
		help.ccsHplayNextButtom(null);
		assertFalse(visible(help, "howToPlayLayer") || touchable(help, "howToPlayLayerMenu"));
		assertTrue(visible(help, "howToPlaySecondLayer") && touchable(help, "howToPlayLayerSecondMenu"));
		help.ccsHplaySecondMenuNextButton(null);
		assertFalse(visible(help, "howToPlaySecondLayer") || touchable(help, "howToPlayLayerSecondMenu"));
		assertTrue(visible(help, "howToPlayThreeLayer") && touchable(help, "howToPlayLayerThreeMenu"));
		help.ccsHplayThreeMenuPreviowsButton(null);
		assertFalse(visible(help, "howToPlayThreeLayer") || touchable(help, "howToPlayLayerThreeMenu"));
		help.ccsHplaySecondMenuPreviowsButton(null);
		assertTrue(visible(help, "howToPlayLayer") && touchable(help, "howToPlayLayerMenu"));
		// Done returns to the menu even from the first page.
		help.ccsHplayThreeMenuDoneButton(null);
		assertTrue(onMenu());
		// The stage is set again because the previous step left the menu showing.
		StageManager.getInstance().setStage(3);
		((HplayLayer) screen()).ccsHplayCloseButton(null);
		assertTrue(onMenu());
	}

	@Test
	public void optionsSetVolumesControlAndCalibration() {
		// The accelerometer is added to the shadow SensorManager before start so the options
		// screen finds it when calibrating.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Play.start(0);
		StageManager.getInstance().setStage(4);
		OptionLayer options = (OptionLayer) screen();
		// The screen is 480 high, so a tap at y 180 is y 300 in scene coordinates and hits the
		// sound bar, which spans x 300 to 500. Tapping x 450 therefore gives (450-300)/200 = 0.75.
		// The tap at (350, 280) hits the music bar and gives 0.25. The tap at y 20 misses both
		// bars.
		place(options, "soundScrollbarBg", 400, 300, 200, 20);
		place(options, "musicScrollbarBg", 400, 200, 200, 20);
		tap(450, 180);
		tap(350, 280);
		tap(350, 20);
		assertEquals(0.75f, org.cocos2d.h.a.a().getEffectsVolume(), 0.001f);
		assertEquals(0.25f, (Float) Preferences.getInstance().get("musicVolume", 0f), 0.001f);
		assertEquals(0.25f, org.cocos2d.h.a.a().getMusicVolume(), 0.001f);
		// The sound knob moves to the x that was tapped.
		assertEquals(450, ((org.cocos2d.e.g) field(options, "soundScrollbar")).getPosition().a, 0);

		options.ccsoptionContinuesButton(null);
		assertFalse(visible(options, "optionLayer"));
		// Control 0 was saved at start, so the first marker is the one shown.
		assertTrue(visible(options, "optionTiltControlsLayer") && visible(options, "chooseTiltControl_1"));
		OptionLayer choice = options;
		// Array indices match the saved control values, and the sequence 1, 2, 0, 1 covers every
		// choice plus a switch back. After each choice only that choice's marker is visible.
		Runnable[] controls = { () -> choice.ccschooseTiltControlACCELEROMETER(null),
				() -> choice.ccschooseTiltControlANALOG(null), () -> choice.ccschooseTiltControlDIGITAL(null) };
		for (int control : new int[] { 1, 2, 0, 1 }) {
			controls[control].run();
			assertEquals(control, Preferences.getInstance().get("motor_conftrol", -1));
			for (int i = 0; i < 3; i++) {
				assertEquals(i == control, visible(options, "chooseTiltControl_" + (i + 1)));
			}
		}
		options.ccschooseTiltControlCloseButton(null);
		assertTrue(onMenu());

		StageManager.getInstance().setStage(4);
		options = (OptionLayer) screen();
		// The new options layer places the music knob from the saved 0.25.
		assertEquals(350, ((org.cocos2d.e.g) field(options, "musicScrollbar")).getPosition().a, 0);
		org.cocos2d.e.g slider = place(options, "slider", 400, 100, 20, 20);
		options.ccsoptionCalibrateButton(null);
		// Two equal readings are sent while calibrating, and together they move the slider from
		// 400 to 485.
		for (float tilt : new float[] { 5, 5 }) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setTimestamp(SystemClock.uptimeMillis()).setValues(new float[] { 0, tilt, 9.8f }).build());
		}
		assertEquals(485, slider.getPosition().a, 0.001f);
		options.ccsoptionSetCenterCloseButton(null);
		assertTrue(visible(options, "optionLayer"));
		// Once calibration is closed, a very different reading leaves the slider where it was.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setTimestamp(SystemClock.uptimeMillis()).setValues(new float[] { 0, -15, 9.8f }).build());
		assertEquals(485, slider.getPosition().a, 0.001f);
		options.ccsoptionCalibrateButton(null);
		options.ccsoptionSetCenterDoneButton(null);
		assertTrue(onMenu());
		// Done removes the options screen's sensor listener from the SensorManager.
		assertFalse("done lets the sensor go", shadowOf(sensors).hasListener(field(options, "sensorListener")));
	}

	@Test
	public void theLevelPickerUnlocksSavedLevelsAndStartsThePickedOne() {
		Play.start(0);
		// Level 3 is saved as passed under the key for stage key index 1, and stageKeyIndex
		// selects that key.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("motor_stagepassed_1", 3).commit();
		StageManager.stageKeyIndex = 1;
		CCScene land = LandScene.create();
		ResultShowLayer picker = (ResultShowLayer) land.getChildren().get(0);
		for (int level = 1; level <= 9; level++) {
			// Each map node sits at x = 80 times its level, so levels 1 to 9 span x 80 to 720. All
			// of them start hidden.
			place(picker, "map10" + level, 80 * level, 240, 60, 60).setVisible(false);
		}
		org.cocos2d.e.c.e().b(land);
		// The marker starts at 240 = 80 times 3, the last passed level.
		assertEquals(240, ((org.cocos2d.e.g) field(picker, "selectnumber")).getPosition().a, 0);
		for (int level = 1; level <= 9; level++) {
			// Nodes for levels above the passed one become visible.
			assertEquals("lock " + level, level > 3, visible(picker, "map10" + level));
		}
		// A tap at x 400 is level 5, which is still locked, so the marker stays. A tap at x 160 is
		// level 2, so it moves.
		tap(400, 240);
		assertEquals(240, ((org.cocos2d.e.g) field(picker, "selectnumber")).getPosition().a, 0);
		tap(160, 240);
		assertEquals(160, ((org.cocos2d.e.g) field(picker, "selectnumber")).getPosition().a, 0);

		((org.cocos2d.e.g) field(picker, "loading")).setVisible(false);
		picker.ccsstartGame(null);
		// Starting shows the loading node and disables touch until the game scene arrives 200 ms
		// later.
		assertTrue(visible(picker, "loading"));
		assertFalse(picker.isTouchEnabled());
		frames(200);
		assertTrue(scene() instanceof GameScene);
		assertEquals(2, StageManager.currentLevel);

		// Stage 1 opens the picker as a screen, which can be closed back to the menu.
		StageManager.getInstance().setStage(1);
		((ResultShowLayer) screen()).ccscloseBg(null);
		assertTrue(onMenu());
	}

	@Test
	public void theIslandPickerSlidesBetweenIslandsAndPlaysOne() {
		Play.start(0);
		SelectIslandLayer islands = new SelectIslandLayer();
		// Three islands are stacked at x 400, all hidden, and added to the layer so that it can
		// show the current one when it enters.
		for (int i = 1; i <= 3; i++) {
			org.cocos2d.e.i island = new org.cocos2d.e.i();
			island.setPosition(400, 240);
			island.setContentSize(new org.cocos2d.j.g(300, 200));
			island.setVisible(false);
			setField(islands, "mapisland" + i, island);
			islands.addChild(island);
		}
		for (String arrow : new String[] { "playLeftMenuImage", "playRightMenuImage" }) {
			setField(islands, arrow, org.cocos2d.d.e.a(new org.cocos2d.e.i(), new org.cocos2d.e.i(), islands, "ccs" + arrow));
		}
		CCScene scene = CCScene.node_2();
		scene.addChild(islands);
		org.cocos2d.e.c.e().b(scene);
		org.cocos2d.d.e left = field(islands, "playLeftMenuImage");
		org.cocos2d.d.e right = field(islands, "playRightMenuImage");
		org.cocos2d.e.g island1 = field(islands, "mapisland1");
		org.cocos2d.e.g island2 = field(islands, "mapisland2");
		// On entering, island 1 and the right arrow show, and the left arrow is hidden.
		assertTrue(island1.getVisible() && right.getVisible());
		assertFalse(left.getVisible());

		// While the slide runs, both arrows are disabled and island 2 starts at x 950.
		islands.ccsplayRightButton(null);
		assertFalse(left.isEnabled() || right.isEnabled());
		assertEquals(950, island2.getPosition().a, 0);
		frames(600);
		assertFalse(island1.getVisible());
		// When the slide ends, island 1 is hidden and returned to x 400, island 2 shows with both
		// arrows enabled, and the choice is saved as map 2.
		assertEquals(400, island1.getPosition().a, 0);
		assertTrue(island2.getVisible() && left.getVisible() && right.getVisible() && left.isEnabled());
		assertEquals(2, Preferences.getInstance().get("map", 0));
		islands.ccsplayRightButton(null);
		// Island 3 is the last one, so the right arrow is hidden.
		assertFalse(right.getVisible());
		frames(600);
		islands.ccsplayLeftButton(null);
		frames(600);
		// Going back left saves map 2 again.
		assertEquals(2, Preferences.getInstance().get("map", 0));

		islands.ccsplayGame(null);
		assertTrue(screen() instanceof ResultShowLayer);
		assertEquals(2, StageManager.stageKeyIndex);
		// stageKeyIndex is static and outlives the test, so it is reset before re-entering the
		// scene and closing it.
		StageManager.stageKeyIndex = 1;
		org.cocos2d.e.c.e().b(scene);
		islands.ccsplayLayerCloseButton(null);
		assertTrue(onMenu());
	}

	@Test
	public void theAnalogBarShowsBlocksByTheDragsDistanceFromTheCentre() {
		Play.start(0);
		CCLayer layer = new CCLayer();
		droid.amusing.skater.moto.control.AnalogController analog = new droid.amusing.skater.moto.control.AnalogController(layer);
		// Parallel arrays give touch y values (measured downward) and the upper and lower block
		// counts expected at each.
		float[] places = { 100, 400, 210 };
		int[] upper = { 7, 0, 1 };
		int[] lower = { 0, 8, 0 };
		org.cocos2d.e.i[] lowerBlocks = field(analog, "lowerBlocks");
		org.cocos2d.e.i[] upperBlocks = field(analog, "upperBlocks");
		for (int i = 0; i < places.length; i++) {
			analog.onTouchMoved(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 15, places[i], 0));
			assertEquals("upper, above the centre", upper[i], shown(upperBlocks));
			assertEquals(lower[i], shown(lowerBlocks));
		}
		// Lifting the steering finger hides every block.
		analog.onTouchEnded(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 15, 210, 0));
		assertEquals(0, shown(upperBlocks));

		// the same place shows again, and another finger lifting leaves it shown
		analog.onTouchMoved(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 15, 210, 0));
		assertEquals(1, shown(upperBlocks));
		// A POINTER_UP for finger index 1 lifts the other finger, so the blocks already shown
		// stay.
		analog.onTouchEnded(Play.fingers(android.view.MotionEvent.ACTION_POINTER_UP, 1, new float[] { 0, 15, 210 }, new float[] { 1, 400, 240 }));
		assertEquals(1, shown(upperBlocks));
	}

	/**
	 * Counts the visible blocks in an array.
	 */
	private static int shown(org.cocos2d.e.i[] blocks) {
		int shown = 0;
		for (org.cocos2d.e.i block : blocks) {
			shown += block.getVisible() ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void preferencesKeepEachTypeAndIgnoreOthers() {
		Play.start(0);
		// Boolean, int, float, long and String values each read back unchanged.
		Object[] values = { true, 7, 0.5f, 9L, "x" };
		Object[] defaults = { false, 0, 0f, 0L, "" };
		for (int i = 0; i < values.length; i++) {
			Preferences.getInstance().put("key" + i, values[i]);
			assertEquals(values[i], Preferences.getInstance().get("key" + i, defaults[i]));
		}
		// A double is not stored: get returns its default and the shared preferences hold no key.
		Preferences.getInstance().put("other", 2.5d);
		assertEquals(1.5d, Preferences.getInstance().get("other", 1.5d));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("other"));
	}
}
