/*
 * Runs the motorbike's physics each frame. The constructor takes the bike body, both tire bodies
 * and the two shock joints by name from a sprite set built from a level file. update then turns
 * the current input into tilt impulses on the body, throttle or brake on the wheels, or a jump
 * impulse. RiderController reads this object's body, position and angle while it is being built,
 * so this object must be constructed first.
 */
package droid.amusing.skater.moto.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import droid.amusing.skater.moto.control.ControlAction;
import droid.amusing.skater.moto.layers.GameLayer;
import droid.amusing.skater.moto.manager.StageManager;

import org.cocos2d.c.a.l;

public class BikeController extends GameObject {
    private org.cocos2d.c.c spriteSet = new org.cocos2d.c.c();
    public RevoluteJoint backWheelShock;
    public RevoluteJoint frontWheelShock;
    private GameLayer gameLayer;
    private l bikeSprite;
    private float speed;
    private Body rearWheel;
    private Body frontWheel;

    public BikeController(World world, GameLayer layer, org.cocos2d.j.e position) {
        gameLayer = layer;
        // The pattern has no format specifier, so String.format ignores stageKeyIndex and the name
        // is always "moto_1.plhs".
        String fileName = String.format("moto_1.plhs", StageManager.stageKeyIndex);
        // The sprite set is given the file name before the world and layer, and the lookups by
        // name below come only after both calls.
        spriteSet.a(fileName);
        spriteSet.a(world, layer);
        bikeSprite = spriteSet.b("bike_body");
        backWheelShock = (RevoluteJoint) spriteSet.c("backwheel_shock").a();
        frontWheelShock = (RevoluteJoint) spriteSet.c("frontwheel_shock").a();
        rearWheel = spriteSet.b("bike_tire_rear").c();
        frontWheel = spriteSet.b("bike_tire_front").c();
    }

    /**
     * Sets the body's spin in one step: the target change is -0.25*direction*dt minus the current
     * spin times dt, the impulse divides that by dt and multiplies by inertia, so the new angular
     * velocity is about -0.25*direction. Example: direction 8, spin 1 rad/s, dt 0.02 gives -0.04 -
     * 0.02 = -0.06, then -3 rad/s times inertia, so the spin ends at -2. A positive direction
     * gives a negative (clockwise) impulse.
     */
    private void applyTilt(float dt, int direction) {
        float desiredAngularSpeed = -0.25f * direction * dt
                - getBikeBody().getAngularVelocity() * dt;
        // Wrapping into ±2π only matters when the dt-scaled value passes 6.28, which needs a very
        // large spin at normal frame times.
        while (desiredAngularSpeed > 2.0 * 3.14) {
            desiredAngularSpeed -= (2.0 * 3.14);
        }
        while (desiredAngularSpeed < -2.0 * 3.14) {
            desiredAngularSpeed += (2.0 * 3.14);
        }
        float impulse = desiredAngularSpeed / dt
                * getBikeBody().getInertia();
        getBikeBody().applyAngularImpulse(impulse, true);
    }

    public Body getBikeBody() {
        return bikeSprite.c();
    }

    /**
     * Tilt is applied only after hasLanded() is true. Zero input applies a zero torque, so no tilt
     * impulse is added and the spin is left to the physics.
     */
    @Override
    public void update(float dt) {
        // Mode 0 tilts by GameLayer.tilt, mode 1 by GameLayer.steerLevel, and mode 2 by the
        // on-screen buttons with a fixed ±8.
        if (GameLayer.controlType == 0 && gameLayer.hasLanded()) {
            if (GameLayer.tilt == 0) {
                getBikeBody().applyTorque(0f, true);
            } else {
                applyTilt(dt, GameLayer.tilt);
            }
        } else if (GameLayer.controlType == 1 && gameLayer.hasLanded()) {
            if (GameLayer.steerLevel == 0) {
                getBikeBody().applyTorque(0f, true);
            } else {
                applyTilt(dt, GameLayer.steerLevel);
            }
        } else if (GameLayer.controlType == 2 && gameLayer.hasLanded()) {
            if (isActive(ControlAction.TiltBack)) {
                applyTilt(dt, -8);
            } else if (isActive(ControlAction.TiltFore)) {
                applyTilt(dt, 8);
            } else {
                getBikeBody().applyTorque(0, true);
            }

        }

        // Throttle takes precedence over brake and jump. Forward drive is negative spin on the
        // rear wheel. Below 50 rad/s it is set to -50 in one impulse; between 50 and 170 it closes
        // one seventh of the gap each frame; past 170 nothing is added. Example: speed -100 gives
        // change -70, acceleration -10, so the spin becomes -110.
        if (isActive(ControlAction.SpeedUp)) {
            speed = rearWheel.getAngularVelocity();

            if (speed > -50.0f) {
                float maxSpeed = -50.0f;
                float angularImpulse = (maxSpeed - speed)
                        * rearWheel.getInertia();
                rearWheel.applyAngularImpulse(angularImpulse, true);
            } else if (speed > -170.0f) {
                float change = -170.0f - speed;
                float acceleration = change / 7.0f;
                float angularImpulse = acceleration
                        * rearWheel.getInertia();
                rearWheel.applyAngularImpulse(angularImpulse, true);
            }
        } else if (isActive(ControlAction.Brake)) {
            // Both wheels are forced to 10 rad/s directly every frame the brake is held,
            // overriding their current spin instead of applying an impulse.
            rearWheel.setAngularVelocity(10f);
            frontWheel.setAngularVelocity(10f);
        } else {
            // jumpRequested is not cleared here; RiderController.update clears it.
            if (gameLayer.jumpRequested) {
                gameLayer.grounded = false;
                // The two upward impulses sit 10 units either side of the body position and differ
                // by 10, so the small imbalance also adds a slight spin.
                float impulse = 1500.0f;
                getBikeBody().applyLinearImpulse(0.0f,
                        impulse, getBikeBody().getPosition().x + 10,
                        getBikeBody().getPosition().y, true);
                getBikeBody().applyLinearImpulse(0.0f, impulse - 10,
                        getBikeBody().getPosition().x - 10,
                        getBikeBody().getPosition().y, true);
            }
        }
    }

    public Body getRearWheel() {
        return rearWheel;
    }

    public Body getFrontWheel() {
        return frontWheel;
    }

    public org.cocos2d.j.e getBikePosition() {
        return bikeSprite.getPosition();
    }

    /**
     * Box2D angle in radians; RiderController turns it into degrees for its effect.
     */
    public float getBikeAngle() {
        return getBikeBody().getAngle();
    }

    @Override
    public void onExit() {
        spriteSet.a();
    }
}
