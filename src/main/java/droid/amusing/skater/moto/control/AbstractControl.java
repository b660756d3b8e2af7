/*
 * Abstract BaseController subclass that only passes its CCLayer up to super.
 */
package droid.amusing.skater.moto.control;

import org.cocos2d.layers.CCLayer;

public abstract class AbstractControl extends BaseController {

	public AbstractControl(CCLayer layer) {
		super(layer);
	}

}
