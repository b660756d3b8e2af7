/*
 * A Runnable that shows the rate dialog through GameDialogs, passing org.cocos2d.e.c.e().b() and a
 * RateDialogListener bound to this task.
 */
package droid.amusing.skater.moto.layers;

import droid.amusing.skater.moto.GameDialogs;

/** Helper class for MainMenu action **/
class RateDialogTask implements Runnable {
	
	final MMenuLayer menuLayer;
	
	RateDialogTask(MMenuLayer layer) {
		menuLayer = layer;
	}

	@Override
	public void run() {
		GameDialogs.showRateDialog(
				org.cocos2d.e.c.e().b(), 
				new RateDialogListener(this));
	}
}
