/*
 * Wraps the "stickshowland.ccb" node graph in a new scene at z-order 1. The public STATE constants
 * 1 to 3 are not used here.
 */
package droid.amusing.skater.moto.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class LandScene {
    public static int STATE_1 = 1;
    public static int STATE_2 = 2;
    public static int STATE_3 = 3;

    public static CCScene create() {
        CCScene scene = CCScene.node_2();
        scene.addChild(CCBReader.nodeGraphFromFile("stickshowland.ccb"), 1);
        return scene;
    }
}
