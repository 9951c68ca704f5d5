/*
 * Runs client-only hooks on the Forge game bus, keyed to the soul data that ClientSouls caches per
 * player UUID. On the death screen it rewords the respawn button and adds two text lines when
 * ghosts are enabled for the local player. Player rendering can be replaced by a disguise entity,
 * with a ritual transform applied beneath it. Sealed mobs shrink and tremble, and the first-person
 * arm is drawn from the disguise's model. Each client tick drives Keys, ClientSouls and ClientFx,
 * and logging out empties both caches. The PUSHED and SHRUNK sets record which Pre handlers pushed
 * a pose, so the matching Post pops exactly once.
 */
package com.lanbelix.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lanbelix.VesselsMod;
import com.lanbelix.entity.HollowCyborg;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client tick (keys + soul cache + FX) and the forced-out-body render. */
@Mod.EventBusSubscriber(modid = VesselsMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientEvents {

    /**
     * When a player dies with ghosts enabled, reword the respawn button so it doesn't lie,
     * and say plainly where the soul shard fell.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // The button is matched by translation key, and both keys are checked because the label
        // differs between the two death screen variants; any button with another label is left as
        // it is.
        if (!(event.getScreen() instanceof DeathScreen) || !ghostsAhead()) return;
        for (GuiEventListener child : event.getListenersList()) {
            if (child instanceof Button button
                    && button.m_6035_().m_214077_() instanceof TranslatableContents c
                    && (c.m_237508_().equals("deathScreen.respawn") || c.m_237508_().equals("deathScreen.spectate"))) {
                button.m_93666_(Component.m_237113_("Rise as a Ghost"));
            }
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof DeathScreen screen) || !ghostsAhead()) return;
        var mc = Minecraft.m_91087_();
        int y = screen.f_96544_ / 4 + 44;
        event.getGuiGraphics().m_280137_(mc.f_91062_,
                "No vessel caught your soul.", screen.f_96543_ / 2, y, 0xFFAFEFFF);
        event.getGuiGraphics().m_280137_(mc.f_91062_,
                "Your Soul Shard fell where you died: another player must put it into a vessel.",
                screen.f_96543_ / 2, y + 11, 0xFF8FC8DC);
    }

    /**
     * Returns false when there is no local player or no cached soul for it, so until the soul has
     * been synced the death screen keeps its usual wording.
     */
    private static boolean ghostsAhead() {
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        var soul = ClientSouls.get(mc.f_91074_.m_20148_());
        return soul != null && soul.ghostsEnabled;
    }

    /**
     * Identity-based, so entity equals/hashCode play no part; it holds the players whose Pre
     * pushed a pose but left drawing to the usual renderer.
     */
    private static final Set<Player> PUSHED = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * At LOWEST priority this runs after other handlers; if one of them cancels the event, this
     * handler is not called, so no pose is pushed.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        ClientSouls.Soul soul = ClientSouls.get(player.m_20148_());
        if (soul == null) return;

        float pt = event.getPartialTick();
        PoseStack pose = event.getPoseStack();
        RitualView r = RitualView.of(soul, player.m_9236_().m_46467_(), pt);

        // Popped either below or by the matching POST, so the matrix depth stays balanced.
        pose.m_85836_();

        // The soul's emergence rides underneath whichever body is standing.
        if (r != null) r.apply(pose);

        // The vessel is drawn only when the soul has a form and the ritual is not currently
        // showing the original body; otherwise disguise stays null and the usual player model
        // draws under the ritual transform.
        boolean showVessel = soul.form != null && (r == null || !r.showOriginal);
        LivingEntity disguise = showVessel ? ClientSouls.disguise(player, soul) : null;
        // The pushed pose is left open on this path, and onRenderPlayerPost pops it.
        if (disguise == null) {
            PUSHED.add(player);
            return;
        }

        // A cancelled Pre means the usual player render and its Post do not happen, so this path
        // pops its own pose at the end and never enters PUSHED.
        event.setCanceled(true);
        ClientSouls.pose(disguise, player);

        // While the old body melts away, the vessel grows out of it: full scale only once the
        // original has fully gone.
        if (r != null) pose.m_85841_(r.vesselScale, r.vesselScale, r.vesselScale);

        EntityRenderer<? super LivingEntity> renderer = Minecraft.m_91087_().m_91290_()
                .m_114382_(disguise);
        // The body yaw is interpolated between the previous and current values by the partial
        // tick, so at 0.5 between 10 and 20 the disguise faces 15.
        renderer.m_7392_(disguise, Mth.m_14179_(pt, player.f_19859_, player.m_146908_()), pt,
                pose, event.getMultiBufferSource(), event.getPackedLight());
        Ornaments.render(player, soul, pose, event.getMultiBufferSource(),
                event.getPackedLight(), pt);
        pose.m_85849_();
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        // remove() returns false when Pre either returned with no soul or drew the disguise
        // itself, so only a pose pushed by Pre is popped here.
        if (!PUSHED.remove(player)) return;
        ClientSouls.Soul soul = ClientSouls.get(player.m_20148_());
        // Ornaments are drawn before the pop, so they still get the ritual transform pushed in
        // Pre.
        if (soul != null) Ornaments.render(player, soul, event.getPoseStack(),
                event.getMultiBufferSource(), event.getPackedLight(), event.getPartialTick());
        event.getPoseStack().m_85849_();
    }

    /**
     * Holds the entities whose Pre pushed a pose, so the matching Post pops it.
     */
    private static final Set<LivingEntity> SHRUNK = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Sealing: the target shrinks and trembles as the seal progresses. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity e = event.getEntity();
        // Players are left out because their rendering is handled in onRenderPlayerPre.
        if (e instanceof Player) return;
        ClientFx.SealView v = ClientFx.sealOf(e.m_19879_());
        if (v == null) return;
        float p = ClientFx.progress(v, e.m_9236_(), event.getPartialTick());
        // Scale falls from 1 at progress 0 to 0.45 at progress 1, and the tremble amplitude grows
        // from 0 to 0.06; at 0.5 the scale is 0.725 and the amplitude 0.03.
        float s = 1f - 0.55f * p;
        float t = e.f_19797_ + event.getPartialTick();
        float jx = 0.06f * p;
        PoseStack pose = event.getPoseStack();
        pose.m_85836_();
        // The upward shift of half the height times (1 - s) keeps the shrunken body's centre at
        // its usual height; for a height of 1.8 and s of 0.725 that lift is 0.2475.
        pose.m_252880_(jx * Mth.m_14031_(t * 4.1f), e.m_20206_() * 0.5f * (1f - s), jx * Mth.m_14089_(t * 3.7f));
        pose.m_85841_(s, s, s);
        SHRUNK.add(e);
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        if (SHRUNK.remove(event.getEntity())) event.getPoseStack().m_85849_();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick at the END phase and only while a world and a local player exist,
        // driving keys first, then souls, then effects.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        Keys.tick(mc);
        ClientSouls.tick(mc.f_91073_);
        ClientFx.tick(mc.f_91073_);
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing both caches stops souls and seals from one server lingering into the next
        // session.
        ClientSouls.clear();
        ClientFx.clear();
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        ClientSouls.Soul soul = ClientSouls.get(event.getEntity().m_20148_());
        // During a ritual the two float inputs are zeroed and all six boolean inputs are cleared,
        // so the local player cannot move or press any of those inputs.
        if (soul == null || !soul.inRitual()) return;
        var in = event.getInput();
        in.f_108567_ = 0f;
        in.f_108566_ = 0f;
        in.f_108568_ = false; in.f_108569_ = false; in.f_108570_ = false; in.f_108571_ = false;
        in.f_108572_ = false; in.f_108573_ = false;
    }

    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        AbstractClientPlayer p = event.getPlayer();
        ClientSouls.Soul soul = ClientSouls.get(p.m_20148_());
        // Players with no soul, no form, or no disguise keep the usual first-person arm.
        if (soul == null || soul.form == null) return;
        LivingEntity disguise = ClientSouls.disguise(p, soul);
        if (disguise == null) return;

        EntityRenderer<? super LivingEntity> renderer =
                Minecraft.m_91087_().m_91290_().m_114382_(disguise);
        // Only a living renderer with a humanoid model has an arm that can be drawn; any other
        // disguise falls back to the usual arm.
        if (!(renderer instanceof LivingEntityRenderer<?, ?> lr)
                || !(lr.m_7200_() instanceof HumanoidModel<?> raw)) return;
        @SuppressWarnings("unchecked")
        HumanoidModel<LivingEntity> model = (HumanoidModel<LivingEntity>) raw;

        // The model is shared, so re-pose it for here before drawing just the one arm.
        ClientSouls.pose(disguise, p);
        // Three state fields left from the last world render are reset, then the model is set up
        // with all motion values at zero, so the arm starts from a neutral pose.
        model.f_102608_ = 0f;
        model.f_102817_ = false;
        model.f_102818_ = 0f;
        model.m_6973_(disguise, 0f, 0f, 0f, 0f, 0f);
        var arm = event.getArm() == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
        // Two of the arm's rotations are zeroed after setup, so the arm is drawn without them.
        arm.f_104203_ = 0f; arm.f_104204_ = 0f;
        var src = event.getMultiBufferSource();
        // The arm is drawn with the disguise's own texture, at the event's light level and with no
        // damage overlay.
        arm.m_104301_(event.getPoseStack(), src.m_6299_(RenderType.m_110458_(renderer.m_5478_(disguise))),
                event.getPackedLight(), OverlayTexture.f_118083_);
        // Hollow cyborgs also get their glow layer on the arm.
        if (disguise instanceof HollowCyborg) {
            arm.m_104306_(event.getPoseStack(), src.m_6299_(RenderType.m_110488_(CyborgRenderer.GLOW)),
                    15728640, OverlayTexture.f_118083_, 0.35f, 0.95f, 1f, 1f);
        }
        // Cancelling stops the usual player arm from also being drawn.
        event.setCanceled(true);
    }

    private ClientEvents() {}
}
