/*
 * Robolectric tests that start the real activity through Play.start and check four things: the
 * back key's quit dialog, each main menu handler, where the ad container sits for each stage, and
 * how AlertDialogBuilder treats its buttons. Each test starts its own activity. Shown dialogs are
 * read back with ShadowDialog.getLatestDialog. Started intents are taken from the activity's
 * shadow queue. Played effects are read through Play.lastSound.
 */
package droid.amusing.skater.moto;

import static droid.amusing.skater.moto.Play.lastSound;
import static droid.amusing.skater.moto.Play.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import droid.amusing.skater.moto.layers.HplayLayer;
import droid.amusing.skater.moto.layers.MMenuLayer;
import droid.amusing.skater.moto.layers.OptionLayer;
import droid.amusing.skater.moto.layers.ResultShowLayer;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

/**
 * The qualifiers give every test the same 800 by 480 dp landscape screen, so layout rules and
 * sizes are the same on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MenuTest {

	private static String text(Dialog dialog, int id) {
		// The cast fails if the id is not a TextView, and the call fails if the dialog's layout
		// has no such id.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void click(Dialog dialog, int id) {
		// performClick runs the view's click listener at once, so the dialog's state can be
		// asserted on the next line.
		dialog.findViewById(id).performClick();
	}

	@Test
	public void theBackKeyAsksBeforeQuitting() {
		MXMayhemLiteActivity activity = Play.start(0);
		// Down and up are both dispatched, as the system would send them, so the check below
		// covers the whole key press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse("the key alone does not quit", activity.isFinishing());
		// getLatestDialog returns the dialog most recently shown in this test, here the one the
		// back key opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Confirm", text(dialog, R.id.title));
		assertEquals("Are you sure you want to quit the game?", text(dialog, R.id.message));
		assertEquals("yes", text(dialog, R.id.positiveButton));
		// Choosing no dismisses the dialog and leaves the activity running.
		click(dialog, R.id.negativeButton);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// Calling onKeyDown directly opens the same confirmation again; its yes button then
		// finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(ShadowDialog.getLatestDialog(), R.id.positiveButton);
		assertTrue(activity.isFinishing());
	}

	/** Runs a menu handler, which plays the click */
	private static void choose(Runnable handler) {
		// An effect is played before the handler so that the check after it reads whatever the
		// handler played last.
		SoundManager.getInstance().playSound(7);
		handler.run();
		assertEquals(R.raw.click1, lastSound());
	}

	@Test
	public void theMenuOpensEachScreenAndReachesOut() {
		MXMayhemLiteActivity activity = Play.start(0);
		// The menu layer is the running scene's first child. Its handlers are called with null as
		// their argument.
		MMenuLayer menu = (MMenuLayer) scene().getChildren().get(0);
		choose(() -> menu.ccsplay(null));
		// Play and practice both lead to the level picker.
		assertTrue(scene().getChildren().get(0) instanceof ResultShowLayer);
		choose(() -> menu.ccspractice(null));
		assertTrue(scene().getChildren().get(0) instanceof ResultShowLayer);
		choose(() -> menu.ccshowToPlay(null));
		assertTrue(scene().getChildren().get(0) instanceof HplayLayer);
		choose(() -> menu.ccsoptions(null));
		assertTrue(scene().getChildren().get(0) instanceof OptionLayer);

		choose(() -> menu.ccsmoregame(null));
		// getNextStartedActivity removes the intent from the shadow's queue, so later reads see
		// only newer intents.
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:ExampleGames", more.getDataString());

		choose(() -> menu.ccsrateing(null));
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals("Rate me in market", text(rate, R.id.title));
		// Yes dismisses the rating dialog and starts a view intent for the app's store page.
		click(rate, R.id.positiveButton);
		assertFalse(rate.isShowing());
		assertEquals("market://details?id=droid.amusing.skater.moto", shadowOf(activity).getNextStartedActivity().getDataString());
		// The second time, "later" dismisses the dialog and starts nothing. The null check works
		// because the earlier intents were already taken off the queue.
		choose(() -> menu.ccsrateing(null));
		assertEquals("later", text(ShadowDialog.getLatestDialog(), R.id.negativeButton));
		click(ShadowDialog.getLatestDialog(), R.id.negativeButton);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		choose(() -> menu.ccsshare(null));
		// Sharing wraps an ACTION_SEND intent in a chooser, so the send intent is read back from
		// the chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("StickMotoRace", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=droid.amusing.skater.moto"));
	}

	@Test
	public void eachSceneChangeMovesOrHidesTheAdBar() {
		MXMayhemLiteActivity activity = Play.start(0);
		// Every receiver the app registered must carry the RECEIVER_NOT_EXPORTED flag.
		for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
			assertNotEquals("other apps' broadcasts don't reach it", 0, receiver.flags & android.content.Context.RECEIVER_NOT_EXPORTED);
		}
		// These are parallel arrays. Stage 3 hides the container, stage 1 shows it pinned to the
		// top, and stage 0 shows it pinned to the bottom. A rule of -1 skips the layout check.
		int[] stages = { 3, 1, 0 };
		int[] visibility = { View.GONE, View.VISIBLE, View.VISIBLE };
		int[] rule = { -1, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM };
		for (int i = 0; i < stages.length; i++) {
			StageManager.getInstance().setStage(stages[i]);
			// Idling the main looper runs tasks queued there, so a change posted by setStage has
			// been applied before the asserts.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(visibility[i], activity.adContainer.getVisibility());
			if (rule[i] >= 0) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.adContainer.getLayoutParams();
				// getRules is indexed by verb, and RelativeLayout.TRUE marks that rule as set.
				assertEquals(RelativeLayout.TRUE, params.getRules()[rule[i]]);
			}
		}
	}

	@Test
	public void dialogButtonsHideWithoutTextAndDismissWithoutListener() {
		MXMayhemLiteActivity activity = Play.start(0);
		// A one-element array lets the lambda record which button it received.
		int[] clicked = { 0 };
		// Both buttons get text and a null listener. A positive click then leaves the dialog
		// showing, while a negative click dismisses it.
		Dialog dialog = new AlertDialogBuilder(activity).setTitle("t").setPositiveButton("ok", null)
				.setNegativeButton("back", null).build();
		dialog.show();
		click(dialog, R.id.positiveButton);
		assertTrue("a positive button with no listener does nothing", dialog.isShowing());
		click(dialog, R.id.negativeButton);
		assertFalse(dialog.isShowing());

		// No positive button is set here, so its view is GONE. The listener receives
		// BUTTON_NEGATIVE before the dialog is dismissed, and a message that was never set reads
		// as empty.
		dialog = new AlertDialogBuilder(activity).setNegativeButton("back", (d, which) -> clicked[0] = which).build();
		dialog.show();
		assertEquals(View.GONE, dialog.findViewById(R.id.positiveButton).getVisibility());
		click(dialog, R.id.negativeButton);
		assertEquals(android.content.DialogInterface.BUTTON_NEGATIVE, clicked[0]);
		assertFalse(dialog.isShowing());
		assertEquals("", text(dialog, R.id.message));
	}
}
