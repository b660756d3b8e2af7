/*
 * Plain Dialog subclass that only passes the context and theme through to Dialog.
 */
package droid.amusing.skater.moto;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

}
