// Stand-in for Mojang's PoseStack (host, not its code).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Quaternionf;

/** A stack of poses, each a 4x4 matrix (column-major); nothing is drawn with it. */
public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    public void m_85836_() { poses.push(poses.peek().clone()); } // pushPose

    public void m_85849_() { // popPose
        // This throws, unlike Minecraft's popPose, which removes the last pose too.
        if (poses.size() == 1) throw new IllegalStateException("popPose with no pose pushed");
        poses.pop();
    }

    /** Whether only the first pose is left, as after every push is popped. */
    public boolean clear() { return poses.size() == 1; }

    /** The top pose's scale: the length its x axis has. */
    public float scale() {
        float[] a = poses.peek();
        return (float) Math.sqrt(a[0] * a[0] + a[1] * a[1] + a[2] * a[2]);
    }

    public void m_252880_(float x, float y, float z) { // translate
        mul(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1});
    }

    public void m_85841_(float x, float y, float z) { // scale
        mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    public void m_252781_(Quaternionf q) { // mulPose
        float x = q.x, y = q.y, z = q.z, w = q.w;
        mul(new float[] {
                1 - 2 * (y * y + z * z), 2 * (x * y + z * w), 2 * (x * z - y * w), 0,
                2 * (x * y - z * w), 1 - 2 * (x * x + z * z), 2 * (y * z + x * w), 0,
                2 * (x * z + y * w), 2 * (y * z - x * w), 1 - 2 * (x * x + y * y), 0,
                0, 0, 0, 1});
    }

    /** The top pose becomes top times m. */
    private void mul(float[] m) {
        float[] a = poses.peek(), r = new float[16];
        for (int c = 0; c < 4; c++)
            for (int row = 0; row < 4; row++) {
                float s = 0;
                for (int k = 0; k < 4; k++) s += a[k * 4 + row] * m[c * 4 + k];
                r[c * 4 + row] = s;
            }
        System.arraycopy(r, 0, a, 0, 16);
    }
}
