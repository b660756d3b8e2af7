/*
 * A dialog click listener that opens GameConfig.appMarketUrl with an ACTION_VIEW intent, whichever
 * button was pressed.
 */
package droid.amusing.skater.moto.layers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import droid.amusing.skater.moto.core.GameConfig;

/** Helper class for MainMenu action **/
class RateDialogListener implements DialogInterface.OnClickListener {

	final RateDialogTask task;
	
	RateDialogListener(RateDialogTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfig.appMarketUrl));
		// Skipped when org.cocos2d.e.c.e().b() returns null, because the intent is started from
		// that object.
		if (org.cocos2d.e.c.e().b() != null) {
			org.cocos2d.e.c.e().b().startActivity(intent);
		}
	}
}
