/*
 * Contract for a game-side handler: pause, resume, restart and level-complete calls, plus the
 * isActive and getDegree queries that BaseController also answers.
 */
package droid.amusing.skater.moto.core;

import droid.amusing.skater.moto.control.ControlAction;

public interface InputHandler {		
	void pause();
	void resume();
	void restart();
	void levelComplete();
	boolean isActive(ControlAction action);
	int getDegree(ControlAction action);
	
}
