/*
 * Builds the how-to-play scene directly from the "stickhowplay.ccb" node graph.
 */
package droid.amusing.skater.moto.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class HowToPlayScene {
    public static CCScene create() {
        return CCBReader.sceneWithNodeGraphFromFile("stickhowplay.ccb");
    }
}
