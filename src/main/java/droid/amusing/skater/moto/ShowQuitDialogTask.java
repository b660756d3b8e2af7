/*
 * Runnable that shows the quit dialog for activity; its yes button finishes the activity through
 * FinishClickListener.
 */
package droid.amusing.skater.moto;

class ShowQuitDialogTask implements Runnable {
	final MXMayhemLiteActivity activity;

	ShowQuitDialogTask(MXMayhemLiteActivity activity) {
		this.activity = activity;
	}

	public void run() {
		GameDialogs.showQuitDialog(activity, new FinishClickListener(this));
	}
}
