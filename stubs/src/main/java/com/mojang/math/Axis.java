// Stand-in for Mojang's Axis (host, not its code).
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis that turns an angle into a quaternion. */
@FunctionalInterface
public interface Axis {
    Axis f_252529_ = rad -> new Quaternionf().rotationAxis(rad, 1, 0, 0); // XP
    Axis f_252436_ = rad -> new Quaternionf().rotationAxis(rad, 0, 1, 0); // YP
    Axis f_252403_ = rad -> new Quaternionf().rotationAxis(rad, 0, 0, 1); // ZP

    Quaternionf m_252961_(float radians); // rotation

    default Quaternionf m_252977_(float degrees) { // rotationDegrees
        return m_252961_((float) Math.toRadians(degrees));
    }
}
