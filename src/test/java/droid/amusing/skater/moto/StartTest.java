/*
 * Checks what a fresh start of the activity sets up, and how pausing and resuming it affect sound
 * and the engine. Saved volumes are written before the activity is built, then read back from the
 * sound engine. The test also expects a fullscreen window, the menu scene running with looping
 * menu music, the ad container flush with the bottom, and a scale of 1.
 */
package droid.amusing.skater.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.cocos2d.layers.CCScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import droid.amusing.skater.moto.layers.MMenuLayer;
import droid.amusing.skater.moto.manager.Preferences;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {

	@Test
	public void startRunsTheMenuFullScreenWithTheSavedVolumes() {
		// The volumes must be saved before setup because startup reads them.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putFloat("musicVolume", 0.2f).putFloat("soundVolume", 0.9f).commit();

		MXMayhemLiteActivity activity = Robolectric.buildActivity(MXMayhemLiteActivity.class).setup().get();

		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The default passed in comes back, so a fresh start leaves no stored control value.
		assertEquals(7, Preferences.getInstance().get("motor_conftrol", 7));
		assertEquals(0.2f, org.cocos2d.h.a.a().getMusicVolume(), 0);
		assertEquals(0.9f, org.cocos2d.h.a.a().getEffectsVolume(), 0);

		CCScene scene = org.cocos2d.e.c.e().getRunningScene();
		assertTrue(scene.getChildren().get(0) instanceof MMenuLayer);
		assertTrue(scene.isRunning());
		assertEquals(R.raw.menu_music, org.cocos2d.h.a.a().getMusic());
		assertTrue(org.cocos2d.h.a.a().isMusicLooping());

		RelativeLayout.LayoutParams ad = (RelativeLayout.LayoutParams) activity.adContainer.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, ad.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// The container's bottom edge equals its parent's height, so it touches the bottom of the
		// screen.
		assertEquals(((android.view.View) activity.adContainer.getParent()).getHeight(), activity.adContainer.getBottom());
		assertEquals(1f, droid.amusing.skater.moto.core.GameConfig.scaleX, 0);
	}

	@Test
	public void pausingTheActivityPausesSoundAndEngine() {
		// setup takes the activity through create, start and resume, so the engine is already
		// looping.
		org.robolectric.android.controller.ActivityController<MXMayhemLiteActivity> app = Robolectric
				.buildActivity(MXMayhemLiteActivity.class).setup();
		assertTrue(org.cocos2d.e.c.e().isLooping());
		// Pausing pauses sound and stops the engine loop; resuming restores both.
		app.pause();
		assertTrue(org.cocos2d.h.a.a().isPaused());
		assertFalse(org.cocos2d.e.c.e().isLooping());
		app.resume();
		assertFalse(org.cocos2d.h.a.a().isPaused());
		assertTrue(org.cocos2d.e.c.e().isLooping());
	}
}
