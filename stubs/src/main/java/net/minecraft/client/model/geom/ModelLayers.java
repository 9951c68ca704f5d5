// Stand-in for Minecraft's ModelLayers (host, not its code).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** The vanilla model layers the code names. */
public final class ModelLayers {
    private ModelLayers() {}

    public static final ModelLayerLocation PLAYER = layer("player", "main");
    public static final ModelLayerLocation f_171164_ = layer("player", "inner_armor"); // player inner armour
    public static final ModelLayerLocation f_171165_ = layer("player", "outer_armor"); // player outer armour
    public static final ModelLayerLocation f_171219_ = layer("wither_skeleton_skull", "main"); // wither skull

    private static ModelLayerLocation layer(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
