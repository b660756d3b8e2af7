/*
 * Builds the menu scene directly from the "stickmenu.ccb" node graph file.
 */
package droid.amusing.skater.moto.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class MenuScene {
    public static CCScene create() {
        return CCBReader.sceneWithNodeGraphFromFile("stickmenu.ccb");
    }
}
