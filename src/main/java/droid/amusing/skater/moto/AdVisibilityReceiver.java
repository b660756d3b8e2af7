/*
 * Shows or hides the activity's adContainer when the registered ad broadcast arrives. An isShow
 * extra of "1" shows it, placed with bottomParams when the gravity extra is "1" and with topParams
 * otherwise. Any other isShow value hides it.
 */
package droid.amusing.skater.moto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AdVisibilityReceiver extends BroadcastReceiver {
	final MXMayhemLiteActivity activity;

	AdVisibilityReceiver(MXMayhemLiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		if ("1".equals(intent.getExtras().getString("isShow"))) {
			
			if (intent.getExtras().getString("gravity").equals("1")) {
				activity.adContainer.setLayoutParams(activity.bottomParams);
			} else {
				activity.adContainer.setLayoutParams(activity.topParams);
			}
			activity.adContainer.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden container takes no room in the
			// RelativeLayout.
			activity.adContainer.setVisibility(View.GONE);
		}
	}
}
