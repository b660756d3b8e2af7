/*
 * Dialog button listener that finishes the activity held by its ShowQuitDialogTask, whatever
 * dialog or button index it receives.
 */
package droid.amusing.skater.moto;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final ShowQuitDialogTask owner;

	FinishClickListener(ShowQuitDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
