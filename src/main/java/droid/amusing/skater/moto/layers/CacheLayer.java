/*
 * A layer base that keeps the result of org.cocos2d.e.k.a() in cache for its subclasses.
 */
package droid.amusing.skater.moto.layers;

import org.cocos2d.layers.CCLayer;

public class CacheLayer extends CCLayer {
	protected org.cocos2d.e.k cache;
	
	public CacheLayer(){
		cache = org.cocos2d.e.k.a();
	}
}
