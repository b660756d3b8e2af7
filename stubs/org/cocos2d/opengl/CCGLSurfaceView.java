/*
 * Stand-in for the engine's GL view (the engine is not in the repository): a plain view that draws
 * nothing and hands its touches to the director.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class CCGLSurfaceView extends View {

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		org.cocos2d.e.c.e().dispatchTouch(event);
		return true;
	}
}
