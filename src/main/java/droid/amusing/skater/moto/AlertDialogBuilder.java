/*
 * Collects a title, a message and up to two button labels with their listeners through chained
 * setters. build() then inflates R.layout.alert into a new BaseDialog and wires up those fields.
 * Setters must run before build(), because build reads each field once to decide what to show. The
 * listener fields are package-visible so that PositiveButtonListener and NegativeButtonListener
 * can call them when a button is clicked.
 */
package droid.amusing.skater.moto;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialogBuilder {
	private Context context;
	private boolean cancelable;
	private String message;
	private String title;

	private Bitmap icon;
	private String positiveText;
	/**
	 * PositiveButtonListener reads this at click time rather than at build, so replacing it after
	 * build changes what a click runs.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private String negativeText;

	private View customView;

	public AlertDialogBuilder(Context context) {
		super();
		this.context = context;
	}

	public BaseDialog build() {

		LayoutInflater li = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final BaseDialog dialog = new BaseDialog(context, R.style.Dialog);

		View layout = li.inflate(R.layout.alert, null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog.setCancelable(this.cancelable);

		((TextView) layout.findViewById(R.id.title)).setText(this.title);

		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positiveButton))
					.setText(this.positiveText);
			// A positive button with text but no listener is shown, yet gets no click handler at
			// all, so tapping it does not dismiss the dialog.
			if (positiveListener != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new PositiveButtonListener(this,
								dialog));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}

		if (negativeText != null) {
			((Button) layout.findViewById(R.id.negativeButton))
					.setText(this.negativeText);

			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new NegativeButtonListener(this,
								dialog));
			} else {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new CancelButtonListener(this,
								dialog));
			}
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

		// Only one content kind is applied, in this order of precedence: message, then icon, then
		// customView. An icon leaves the content area exactly as the layout defines it.
		if (message != null) {
			((TextView) layout.findViewById(R.id.message)).setText(message);
		} else if (icon != null) {

		} else if (customView != null) {
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(
					customView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		dialog.setContentView(layout);
		return dialog;
	}

	public AlertDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * A null text hides the button at build time, even if a listener is given.
	 */
	public AlertDialogBuilder setPositiveButton(String text,
			DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;

		return this;
	}

	public AlertDialogBuilder setTitle(String title) {

		this.title = title;
		return this;
	}

	/**
	 * With text but a null listener, the button is still shown and dismisses the dialog through
	 * CancelButtonListener.
	 */
	public AlertDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;

		return this;
	}
	
}
