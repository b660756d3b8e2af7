/*
 * Static helpers that build and show the quit and rate prompts with AlertDialogBuilder. The
 * caller's listener runs on the positive button, and the negative button only dismisses. Each call
 * builds a new dialog, so calling twice shows two.
 */
package droid.amusing.skater.moto;

import android.content.Context;
import android.content.DialogInterface;

public class GameDialogs extends BaseDialog {

	/**
	 * Protected, so callers reach this class through its static methods.
	 */
	protected GameDialogs() {
		super(null, 0);
	}

	public static void showQuitDialog(Context context,
			DialogInterface.OnClickListener listener) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setTitle("Confirm");
		builder.setMessage("Are you sure you want to quit the game?");
		builder.setPositiveButton("yes", listener);
		builder.setNegativeButton("no", new NoClickListener());
		builder.build().show();
	}

	public static void showRateDialog(Context context,
			DialogInterface.OnClickListener listener) {
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setTitle("Rate me in market");
		builder.setMessage("If you like Skater Racing, please rating me in Android Market to support us. Thanks a lot.");
		builder.setPositiveButton("Rate me", listener);
		builder.setNegativeButton("later", new LaterClickListener());
		builder.build().show();
	}

}
