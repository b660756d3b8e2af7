/*
 * Click handler for a negative button that has a listener. It calls the builder's negativeListener
 * with BUTTON_NEGATIVE and then dismisses the dialog itself, so the listener need not.
 */
package droid.amusing.skater.moto;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements android.view.View.OnClickListener {
	final AlertDialogBuilder builder;
	private final BaseDialog dialog;

	NegativeButtonListener(AlertDialogBuilder builder, BaseDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
