/*
 * Stand-in for the level loader (the loader and the level files, .plhs, are not in the
 * repository). Without a file a level is five screens wide, 4000x480, so that the camera's follow
 * starts before the level's end (it needs more than 960) and a rider thrown off by a crash doesn't
 * reach that end; it has no tagged sprites. Each named
 * sprite is made on first use on the layer, at one start point, with a small dynamic box body whose
 * fixtures share one negative group, so that the parts never hit each other; each named joint is a
 * revolute joint between two such bodies of its own.
 */
package org.cocos2d.c;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.c.a.l;
import org.cocos2d.layers.CCLayer;

public class c {
	/** Where the named sprites start, in layer units */
	public static final float START_X = 40;
	private static final float START_Y = 200;
	private static final short GROUP = -1;

	private World world;
	private CCLayer layer;
	private final Map<String, l> sprites = new HashMap<String, l>();
	private final Map<String, Joint> joints = new HashMap<String, Joint>();
	private final List<Body> bodies = new ArrayList<Body>();

	/** A joint of the level */
	public static class LevelJoint {
		private final Joint joint;

		LevelJoint(Joint joint) {
			this.joint = joint;
		}

		public Joint a() {
			return joint;
		}
	}

	/** The level file: it is not in the repository. */
	public void a(String file) {
	}

	/** The small screen's art is in the level files. */
	public void a(boolean smallScreen) {
	}

	public void a(World world, CCLayer layer) {
		this.world = world;
		this.layer = layer;
	}

	/** The sprite of that name */
	public l b(String name) {
		l sprite = sprites.get(name);
		if (sprite == null) {
			sprite = new l(createBody());
			sprite.c().setUserData(sprite);
			sprite.setPosition(START_X, START_Y);
			layer.addChild(sprite);
			sprites.put(name, sprite);
		}
		return sprite;
	}

	/** The joint of that name */
	public LevelJoint c(String name) {
		Joint joint = joints.get(name);
		if (joint == null) {
			Body a = createBody();
			Body b = createBody();
			RevoluteJointDef def = new RevoluteJointDef();
			def.initialize(a, b, a.getWorldCenter());
			joint = world.createJoint(def);
			joints.put(name, joint);
		}
		return new LevelJoint(joint);
	}

	/** The level's rect in layer units */
	public org.cocos2d.j.f e() {
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		return org.cocos2d.j.f.a(0, 0, 5 * size.a, size.b);
	}

	/** The sprites of that tag */
	public ArrayList<l> a(int tag) {
		return new ArrayList<l>();
	}

	/** Removes all it made */
	public void a() {
		for (Joint joint : joints.values()) {
			world.destroyJoint(joint);
		}
		for (Body body : bodies) {
			world.destroyBody(body);
		}
		for (l sprite : sprites.values()) {
			sprite.removeFromParentAndCleanup(true);
		}
		joints.clear();
		bodies.clear();
		sprites.clear();
	}

	private Body createBody() {
		float ratio = org.cocos2d.c.a.k.a().b();
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(START_X / ratio, START_Y / ratio);
		Body body = world.createBody(def);
		PolygonShape box = new PolygonShape();
		box.setAsBox(0.1f, 0.1f);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = box;
		fixture.density = 1;
		fixture.filter.groupIndex = GROUP;
		body.createFixture(fixture);
		box.dispose();
		bodies.add(body);
		return body;
	}
}
