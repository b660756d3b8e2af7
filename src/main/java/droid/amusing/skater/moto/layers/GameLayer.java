package droid.amusing.skater.moto.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.cocos2d.layers.CCPhysicsLayer;

import droid.amusing.skater.moto.manager.Preferences;
import droid.amusing.skater.moto.objects.BikeController;
import droid.amusing.skater.moto.objects.RiderCollisionListener;
import droid.amusing.skater.moto.objects.RiderController;
import droid.amusing.skater.moto.scenes.GameScene;

/**
 * Physics layer that owns terrain, bike and rider, listens to Box2D contacts and drives the camera
 * follow.
 */
public class GameLayer extends CCPhysicsLayer implements ContactListener {

	public RiderController player;

	private BikeController bike;

	/** Physics terrain of the level */
	private RiderCollisionListener terrain;
	/** Bounds of the current level, taken from the terrain; used by FollowAction */
	private org.cocos2d.j.f levelBounds;
	/** Set by pauseGame() */
	private boolean paused = false;
	/** Set on the first contact of the rear wheel */
	private boolean landed = false;
	/** Tilt control uses this to debounce sensor polling */
	private int lastTilt = 0;
	/** Last world contact point of the bike */
	private org.cocos2d.j.e contactPoint = org.cocos2d.j.e.b();
	
	/** Set by the HUD jump button */
	public boolean jumpRequested = false;
	/** Set once the bike touches something */ 
	public boolean grounded = false;
	
	/** Control type - 0 is tilt, 1 and 2 are touch controls */
	public static int controlType = 0;
	/** Current lean from the tilt sensor */
	 public static int tilt = 0;
	 public static int steerLevel = 0;
	 public static int contactState = 0; 
	private FollowAction followAction;
	
	private GameLayer() {
		// PTM_RATIO, 56, is the scale between physics and layer units; beginContact multiplies
		// contact points by it too.
		super(PTM_RATIO);
		world.setGravity(new Vector2(0.0f, -15.0f));
		
		// same scale as the physics layer
		org.cocos2d.c.a.k.a().a(PTM_RATIO);
		
		controlType = (Integer) Preferences.getInstance().get("motor_conftrol", 0);
		// Order matters: terrain sets levelBounds, the bike must exist before the player, and
		// startFollow needs both levelBounds and the player's sprite.
		createTerrain(); 
		/** The bike must be created before the player, which receives it */
		createBike();
		createPlayer();
		world.setContactListener(this);
		startFollow();
	}
	
	/**
	 * Maps an angle to -9..9 in steps of 3; e.g. 10 gives 3, and -30 gives -10, clamped to -9.
	 */
	private int clampTilt(float angle) {
		return Math.max(-9, Math.min( (int)(angle / 3), 9 ) ) ;
	}

	
	public static GameLayer create() {
		return new GameLayer();
	}

	
	private void createPlayer() {
		player = new RiderController(world, this, bike);
	}

	private void createBike() {
		bike = new BikeController(world, this, null);
	}
	
	private void createTerrain() {
		terrain = new RiderCollisionListener(world, this);  
		levelBounds = terrain.getBounds();
	}


	public void startFollow() {
		paused = false;
		followAction = FollowAction.create(levelBounds, player.getBodySprite(), getScaleX());
		runAction(followAction);
	}


	@Override
	public void endContact(Contact contact) {
		
	}



	@Override
	public void beginContact(Contact contact) {
		/** First contact of the rear wheel */
		if (!landed && (	contact.getFixtureA().getBody() == bike.getRearWheel() 
						||	contact.getFixtureB().getBody() == bike.getRearWheel())) {
			landed = true;
			grounded = true;
			if (controlType == 0) {
				setOrientation_(true);
			}
			
		}
		/** Rider's chest or head hit something */
		if (!player.isCrashed()) {
			Body chest = player.getChestBody();
			Body head = player.getHeadBody();
			boolean hitA = contact.getFixtureA().getBody() == chest ||
					contact.getFixtureA().getBody() == head;
			boolean hitB = contact.getFixtureB().getBody() == chest ||
					contact.getFixtureB().getBody() == head;
			// A hit through fixture A always crashes; a hit through fixture B crashes only while
			// the scene is not paused.
			if (hitA || (hitB && !((GameScene)this.getParent()).paused)) {
				crash();
			}
			
		}
		/** Contacts involving the bike */
		if (	contact.getFixtureA().getBody() == bike.getRearWheel() ||
				contact.getFixtureB().getBody() == bike.getRearWheel() ||
				contact.getFixtureA().getBody() == bike.getFrontWheel() ||
				contact.getFixtureB().getBody() == bike.getFrontWheel() ||
				contact.getFixtureA().getBody() == bike.getBikeBody() ||
				contact.getFixtureB().getBody() == bike.getBikeBody()) {
			// Only the first manifold point is kept, scaled by 56; e.g. (2, 1) becomes (112, 56).
			Vector2 pts [] = contact.getWorldManifold().getPoints();
			contactPoint = org.cocos2d.j.e.c(pts[0].x * PTM_RATIO, pts[0].y * PTM_RATIO);
			contactState = 1;
			if (!grounded) {
				grounded = true;
			}
		} else {
			// contactState reflects only the latest contact begun, so any contact not involving
			// the bike clears it.
			contactState = 0;
		}
	}


	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		terrain.onPostSolve(contact, impulse);
	}


	/**
	 * Called from contacts and from FollowAction; hides the HUD and resets the rider.
	 */
	public void crash() {
		((GameScene)this.getParent()).hudLayer.setVisible(false);
		player.reset();
	}
	
	
	public static final float PTM_RATIO = 56.0f;

	@Override
	public void ccOrientionChanged(float pitch) {
		// Debounce: tilt changes only when the clamped reading moves by 2 or more from the last
		// accepted one, and readings within ±1 count as level. E.g. last 3, new 4 is ignored; new
		// 5 sets tilt to 5.
		int polledTilt = clampTilt(-pitch);
		int diff = (polledTilt - lastTilt);
		if ( !((diff >=-1) && (diff <=1)) ) {
			lastTilt = polledTilt;
			if (lastTilt <= 1 && lastTilt >= -1 ) {
				tilt = 0;
			} else {
				tilt = polledTilt;
			}
		}
	}



	public RiderCollisionListener getTerrain() {
		return terrain;
	}



	public boolean isPaused() {
		return paused;
	}



	/**
	 * This also stops the follow action; startFollow() creates a new one and clears paused.
	 */
	public void pauseGame() {
		paused = true;
		stopAllActions();
	}



	public boolean hasLanded() {
		return landed;
	}


	public float getLevelLength() {
		// ParallaxLayer sizes its tiling from this value.
		return levelBounds.b.a;
	}


	public float getPlayerX() {
		return getPosition().a;
	}


	public org.cocos2d.j.e getContactPoint() {
		return contactPoint;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		getCamera().setEye(0f, 0f, 100f);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// Releases rider, bike and terrain once the layer leaves the scene.
		player.onExit();
		bike.onExit();
		getTerrain().onExit();
	}

	/**
	 * Steps the physics world, then updates the bike and the rider.
	 */
	@Override
	public synchronized void tick(float dt) {
		super.tick(dt);
		bike.update(dt);
		player.update(dt);		
	}
	
}
