/*
 * Click handler for a positive button that has a listener. It calls the builder's positiveListener
 * with BUTTON_POSITIVE and then dismisses the dialog itself, so the listener need not.
 */
package droid.amusing.skater.moto;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements android.view.View.OnClickListener {
	final AlertDialogBuilder builder;
	private final BaseDialog dialog;

	PositiveButtonListener(AlertDialogBuilder builder, BaseDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
