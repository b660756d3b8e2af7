/*
 * Base for game objects. It gives empty lifecycle and update hooks to override, plus isActive and
 * getDegree, which forward input queries to whatever handler GameConfig.inputHandler holds.
 */
package droid.amusing.skater.moto.objects;

import droid.amusing.skater.moto.control.ControlAction;
import droid.amusing.skater.moto.core.GameConfig;

import org.cocos2d.e.i;

public abstract class GameObject extends i {
    @Override
    public void onEnter() {
    }
    
    @Override
    public void onExit() {
    }
    
    public void update(float f) {
    }

    protected boolean isActive(ControlAction action) {
        return GameConfig.inputHandler.isActive(action);
    }

    protected int getDegree(ControlAction action) {
        return GameConfig.inputHandler.getDegree(action);
    }

}
