/*
 * Stand-in for the engine's scene file reader (the engine and the scene files, .ccb, are not in the
 * repository). For each scene file that the game loads it creates the layer that the scene names
 * and, as the scene's member assignment would, gives each of the layer's node fields that is still
 * null a new node of the field's type, added to the layer. The scene's buttons are not made.
 */
package org.cocos2d.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.layers.CCScene;

public class CCBReader {
	private static final Map<String, String> LAYERS = new HashMap<String, String>();

	static {
		LAYERS.put("stickmenu.ccb", "droid.amusing.skater.moto.layers.MMenuLayer");
		LAYERS.put("stickhowplay.ccb", "droid.amusing.skater.moto.layers.HplayLayer");
		LAYERS.put("stickoption.ccb", "droid.amusing.skater.moto.layers.OptionLayer");
		LAYERS.put("stickshowland.ccb", "droid.amusing.skater.moto.layers.ResultShowLayer");
	}

	public static CCScene sceneWithNodeGraphFromFile(String file) {
		CCScene scene = CCScene.node_2();
		scene.addChild(nodeGraphFromFile(file));
		return scene;
	}

	public static org.cocos2d.e.g nodeGraphFromFile(String file) {
		try {
			org.cocos2d.e.g layer = (org.cocos2d.e.g) Class.forName(LAYERS.get(file)).getConstructor().newInstance();
			for (Field field : layer.getClass().getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())
						&& org.cocos2d.e.g.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					if (field.get(layer) == null) {
						org.cocos2d.e.g node = (org.cocos2d.e.g) field.getType().getConstructor().newInstance();
						field.set(layer, node);
						layer.addChild(node);
					}
				}
			}
			return layer;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(file, ex);
		}
	}
}
