/*
 * Declares three power key mappings, registers them through the key-mapping event and polls them
 * on each client tick. Each press becomes a UsePowerPacket carrying the key's array index. The HUD
 * uses the same index to label and time the matching power card, so the array order must stay
 * aligned with the icon and cooldown slots.
 */
package com.lanbelix.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.lanbelix.network.Net;
import com.lanbelix.network.UsePowerPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

/** Client input: the power keybindings and the tick that turns their
 *  presses into power packets. */
public final class Keys {
    private Keys() {}

    public static final String CATEGORY = "key.categories.vessels";

    // Defaults R, G and V (GLFW key codes); rebindable in Controls.
    public static final KeyMapping[] POWERS = {
            new KeyMapping("key.vessels.power1", KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM, 82, CATEGORY),
            new KeyMapping("key.vessels.power2", KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM, 71, CATEGORY),
            new KeyMapping("key.vessels.power3", KeyConflictContext.IN_GAME,
                    InputConstants.Type.KEYSYM, 86, CATEGORY),
    };

    public static void register(RegisterKeyMappingsEvent event) {
        for (KeyMapping key : POWERS) {
            event.register(key);
        }
    }

    public static void tick(Minecraft mc) {
        ClientSouls.Soul soul = mc.f_91074_ == null ? null : ClientSouls.get(mc.f_91074_.m_20148_());
        for (int i = 0; i < POWERS.length; i++) {
            // Every queued press is drained, even when nothing is sent. Presses made while
            // unsealed or with a screen open are therefore dropped rather than firing later.
            while (POWERS[i].m_90859_()) {
                // A packet is sent only for a sealed soul while f_91080_ is null.
                if (soul != null && soul.sealed != null && mc.f_91080_ == null) {
                    Net.CHANNEL.sendToServer(new UsePowerPacket((byte) i));
                }
            }
        }
    }
}
