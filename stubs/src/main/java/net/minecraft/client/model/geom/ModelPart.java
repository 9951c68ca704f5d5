// Stand-in for Minecraft's ModelPart (host, not its code).
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** One part of a baked model: a pose and named children. Rendering draws nothing. */
public final class ModelPart {
    public float x, y, z; // the pivot
    public float f_104203_, f_104204_, f_104205_; // xRot, yRot, zRot
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart m_171324_(String name) { // getChild
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104315_(ModelPart other) { // copyFrom
        x = other.x; y = other.y; z = other.z;
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
    }

    public void m_104301_(PoseStack pose, VertexConsumer vc, int light, int overlay) { // render
    }

    public void m_104306_(PoseStack pose, VertexConsumer vc, int light, int overlay,
                          float r, float g, float b, float a) { // render, tinted
    }
}
