// Stand-in for Minecraft's Options (host, not its code).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** The game settings the code touches, and the key mappings. */
public class Options {
    public boolean f_92062_; // hideGui
    public boolean f_92126_ = true; // a hint flag; DevTest clears it to keep hints out of the shots
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() { return cameraType; } // getCameraType

    public void m_92157_(CameraType type) { cameraType = type; } // setCameraType
}
