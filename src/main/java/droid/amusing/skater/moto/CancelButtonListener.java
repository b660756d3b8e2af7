/*
 * Click handler that build() gives a negative button without a listener. It only dismisses the
 * dialog and never reads builder.
 */
package droid.amusing.skater.moto;

import android.view.View;

class CancelButtonListener implements android.view.View.OnClickListener {
	final AlertDialogBuilder builder;
	private final BaseDialog dialog;

	CancelButtonListener(AlertDialogBuilder builder, BaseDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
