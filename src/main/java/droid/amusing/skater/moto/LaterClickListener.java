/*
 * Dismisses the dialog for the rate prompt's later button and does nothing else.
 */
package droid.amusing.skater.moto;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
