// Stand-in for JOML's Quaternionf (host, not its code).
package org.joml;

/** A rotation as a unit quaternion; what Axis hands to PoseStack.mulPose. */
public class Quaternionf {
    public float x, y, z, w = 1.0f;

    /** Sets this to a turn of {@code angle} radians about the unit axis (ax, ay, az). */
    public Quaternionf rotationAxis(float angle, float ax, float ay, float az) {
        float s = (float) Math.sin(angle * 0.5);
        x = ax * s; y = ay * s; z = az * s;
        w = (float) Math.cos(angle * 0.5);
        return this;
    }
}
