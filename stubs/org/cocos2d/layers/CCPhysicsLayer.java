/*
 * Stand-in for the engine's physics layer (the engine is not in the repository): it owns a Box2D
 * World and, while it runs, steps it each frame and moves each body's node to the body's position
 * times the ratio of layer units to physics units.
 */
package org.cocos2d.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class CCPhysicsLayer extends CCLayer {
	protected World world;
	private final float ratio;
	private final Array<Body> bodies = new Array<Body>();

	protected CCPhysicsLayer(float ratio) {
		this.ratio = ratio;
		world = new World(new Vector2(0, -10), true);
		schedule("tick");
	}

	public void tick(float dt) {
		world.step(dt, 8, 3);
		world.getBodies(bodies);
		for (Body body : bodies) {
			if (body.getUserData() instanceof org.cocos2d.e.g) {
				((org.cocos2d.e.g) body.getUserData()).setPosition(body.getPosition().x * ratio,
						body.getPosition().y * ratio);
			}
		}
	}

	public World getWorld() {
		return world;
	}
}
