// Stand-in for Minecraft's LocalPlayer (host, not its code).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * The player this client plays as. Each tick it takes its place, pose, state and equipment from its ServerPlayer
 * on the integrated server and hands it its look (as the movement packets would); no movement is simulated here.
 */
public class LocalPlayer extends AbstractClientPlayer {
    public final Input input = new Input(); // the movement keys held
    private boolean spectator;

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public void follow(ServerPlayer sp) {
        f_19854_ = f_19790_ = m_20185_();
        f_19855_ = f_19791_ = m_20186_();
        f_19856_ = f_19792_ = m_20189_();
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        f_19797_++;
        m_6034_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_());
        m_6853_(sp.m_20096_());
        m_20124_(sp.m_20089_());
        m_6842_(sp.m_20145_());
        spectator = sp.m_5833_();
        for (EquipmentSlot slot : EquipmentSlot.values()) m_8061_(slot, sp.m_6844_(slot).m_41777_());
        sp.m_146922_(m_146908_());
        sp.m_146926_(m_146909_());
        sp.m_5618_(f_20883_);
        sp.m_5616_(f_20885_);
    }

    @Override
    public boolean m_5833_() { return spectator; } // isSpectator

    /** respawn: the integrated server makes a new ServerPlayer for this one, and the death screen closes. */
    public void m_7583_() {
        Minecraft mc = Minecraft.m_91087_();
        // Calls the server directly, where Minecraft's respawn only sends a respawn request
        // packet.
        ServerPlayer sp = mc.m_91092_().m_6846_().m_11259_(m_20148_());
        if (sp != null) follow(mc.m_91092_().m_6846_().respawn(sp, false));
        mc.m_91152_(null);
    }
}
