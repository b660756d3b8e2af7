/*
 * Adds nothing to BaseController; it only passes the layer to super.
 */
package droid.amusing.skater.moto.control;

import org.cocos2d.layers.CCLayer;

public abstract class LayerController extends BaseController {

	public LayerController(CCLayer layer) {
		super(layer);
	}

}
