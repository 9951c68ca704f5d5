// Stand-in for Minecraft's InteractionResultHolder (host, not its code).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Keeps neither result nor object, unlike Minecraft's.
     */
    public InteractionResultHolder(InteractionResult result, T object) {
    }

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { // sidedSuccess
        return new InteractionResultHolder<>(InteractionResult.m_19078_(clientSide), object);
    }
}
