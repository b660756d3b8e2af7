/*
 * Handles the main menu's buttons. Each button plays sound 1, then either switches stage through
 * StageManager or hands an Android intent or task to the object returned by
 * org.cocos2d.e.c.e().b(). The constructor starts sound 0 looping when the menu is built. When
 * that object is null, the calls that need it are skipped and the tap only plays the sound.
 */
package droid.amusing.skater.moto.layers;

import android.content.Intent;
import android.net.Uri;

import org.cocos2d.e.m;
import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

public class MMenuLayer extends CacheLayer {

	public MMenuLayer() {
		cache.a("stickmenu.plist");
		SoundManager.getInstance().playSoundLooped(0, true);
	}

	public void ccshowToPlay(Object sender) {
		StageManager.getInstance().setStage(3);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsmoregame(Object sender) {
		SoundManager.getInstance().playSound(1);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(GameConfig.developerMarketUrl));
		if (org.cocos2d.e.c.e().b() != null) {
			org.cocos2d.e.c.e().b().startActivity(intent);
		}
	}

	public void ccsoptions(Object sender) {
		SoundManager.getInstance().playSound(1);
		StageManager.getInstance().setStage(4);
	}

	public void ccsplay(Object sender) {
		SoundManager.getInstance().playSound(1);
		StageManager.getInstance().setStage(1);
	}

	/**
	 * Practice goes to stage 1, the same stage as play.
	 */
	public void ccspractice(Object sender) {
		SoundManager.getInstance().playSound(1);
		StageManager.getInstance().setStage(1);
	}

	public void ccsrateing(Object sender) {
		SoundManager.getInstance().playSound(1);
		if (org.cocos2d.e.c.e().b() != null) {
			// runOnUiThread posts RateDialogTask to the Android UI thread, where dialog work has
			// to run.
			org.cocos2d.e.c.e().b().runOnUiThread(new RateDialogTask(this));
		}
	}

	public void ccsshare(Object sender) {
		SoundManager.getInstance().playSound(1);
		if (org.cocos2d.e.c.e().b() != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, "StickMotoRace");
			share
					.putExtra(
							Intent.EXTRA_TEXT,
							" Hello, I found a charming game \"Skater Racing\", It is very funny and interesting. You can install it on android market link  \"https://market.android.com/details?id=droid.amusing.skater.moto\"");
			// createChooser lets the user pick the sharing app; the chooser is titled with the
			// host's getTitle().
			org.cocos2d.e.c.e().b().startActivity(
					Intent.createChooser(share, org.cocos2d.e.c.e().b().getTitle()));
		}
	}

	@Override
	public void onExit() {
		super.onExit();
		org.cocos2d.e.k.a().b("stickmenu.plist");
		m.a().b("stickmenu.png");
	}

}
