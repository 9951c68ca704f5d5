// Stand-in for Minecraft's ArrowRenderer (host, not its code).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.projectile.AbstractArrow;

/** Draws an arrow with the texture its subclass names; nothing is drawn here. */
public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }
}
