/*
 * Drives the client game loop to check what the player sees. All tests share the static game and
 * each opens a world of its own. The helpers find the integrated server's copy of the player and
 * its soul record, change them and sync, then tick and read the text, textures and entity scales
 * of the last frame. The tests cover the client registrations, the HUD and death screen, power
 * keys, the drawing of forms and seals, and the three acts of the ritual.
 */
package com.lanbelix.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.lanbelix.TestHost;
import com.lanbelix.VesselsConfig;
import com.lanbelix.entity.HollowCyborg;
import com.lanbelix.entity.SealingArrow;
import com.lanbelix.network.Net;
import com.lanbelix.network.SoulSyncPacket;
import com.lanbelix.registry.ModEntities;
import com.lanbelix.registry.ModItems;
import com.lanbelix.seal.Sealing;
import com.lanbelix.soul.Form;
import com.lanbelix.soul.SealedBoss;
import com.lanbelix.soul.SoulData;
import com.lanbelix.soul.SoulRecord;
import com.lanbelix.soul.Traits;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.Input;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Issue 8's client load, jobs 16 and 17, job 11's keys and the ritual's view, driven by the client's loop. */
class ClientTest {
    /**
     * Each test reassigns this, and TestHost.client reuses the running game, so the tests share
     * one instance and differ only in their world.
     */
    static Minecraft mc;

    /**
     * Server-side changes must go through this player, found by the client player's UUID, and not
     * through the client's copy.
     */
    static ServerPlayer sp() { return mc.m_91092_().m_6846_().m_11259_(mc.f_91074_.m_20148_()); }

    static SoulRecord rec() { return SoulData.get(mc.m_91092_()).of(mc.f_91074_.m_20148_()); }

    static void tick(int n) { for (int i = 0; i < n; i++) mc.tick(); }

    static List<String> text() { return mc.drawnGui.drawnText; }

    /** Whether the last frame drew with a texture whose path holds this. */
    static boolean drawn(String texture) {
        // The match is a substring of the texture path, so "steve" matches any texture whose path
        // contains that word.
        return mc.drawnTypes.stream().anyMatch(t -> t.texture.m_135815_().contains(texture));
    }

    /** The server's record takes a form and a seal and is synced, as DevTest's setForm does. */
    static void wear(Form form, SealedBoss seal) {
        // A null form clears the record's form; otherwise the form's id is stored.
        rec().form = form == null ? null : form.id();
        rec().sealed = seal;
        // Traits are refreshed before the sync so the packet carries the new state, which the
        // client draws only after a tick.
        Traits.refresh(sp(), rec());
        Net.syncSoul(sp(), SoulSyncPacket.EVENT_NONE);
    }

    static <T extends LivingEntity> T spawn(EntityType<T> type, double z) {
        ServerLevel level = sp().m_284548_();
        T e = type.m_20615_(level);
        // The mob is offset only along z, so the wither at 5 and the cyborg at -3 stand on
        // opposite sides of the player.
        e.m_7678_(sp().m_20185_(), sp().m_20186_(), sp().m_20189_() + z, 180, 0);
        level.m_7967_(e);
        return e;
    }

    @Test
    void clientLoadRegistersRenderersLayersHudAndKeys() {
        mc = TestHost.client("load");
        EntityRenderDispatcher d = mc.m_91290_();
        assertInstanceOf(CyborgRenderer.class, d.m_114382_(ModEntities.HOLLOW_CYBORG.get().m_20615_(mc.f_91073_)));
        // The sealing arrow's renderer is the anonymous subclass, so only its ArrowRenderer base
        // can be checked.
        assertInstanceOf(ArrowRenderer.class, d.m_114382_(ModEntities.SEALING_ARROW.get().m_20615_(mc.f_91073_)));
        assertInstanceOf(ItemEntityRenderer.class, d.m_114382_(ModEntities.SOUL_SHARD.get().m_20615_(mc.f_91073_)));
        assertTrue(mc.gui.overlays.containsKey("vessels_hud"));
        // Every power key must be in the options' list of key mappings.
        assertTrue(mc.f_91066_.keyMappings.containsAll(List.of(Keys.POWERS)));
    }

    @Test
    void hudShowsAgeAndVesselThenTheDeathScreenRaisesAGhost() {
        mc = TestHost.client("hud");
        tick(1);
        // After one tick the HUD shows the starting age from the config.
        assertTrue(text().contains("Age " + VesselsConfig.STARTING_AGE.get()), text()::toString);

        LivingEntity zombie = spawn(EntityType.f_20501_, 3);
        sp().m_9174_(10);
        sp().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get()));
        // The shard is used on the zombie three blocks away, and after a tick the HUD names a
        // vessel.
        sp().m_36157_(zombie, InteractionHand.MAIN_HAND);
        tick(1);
        assertTrue(text().stream().anyMatch(s -> s.startsWith("Vessel: ")), text()::toString);

        // The zombie dies first so that no vessel is left, which is why the screen says none
        // caught the soul.
        zombie.m_6074_();
        sp().m_6469_(sp().m_269291_().m_269264_(), 1000);
        tick(1);
        Button respawn = (Button) assertInstanceOf(DeathScreen.class, mc.f_91080_).m_6702_().get(0);
        assertEquals("Rise as a Ghost", respawn.m_6035_().getString());
        assertTrue(text().contains("No vessel caught your soul."), text()::toString);
        respawn.m_5691_();
        tick(1);
        assertNull(mc.f_91080_);
        assertTrue(mc.f_91074_.m_5833_());
        assertTrue(text().contains("YOU ARE A GHOST"), text()::toString);
    }

    @Test
    void powerKeySendsThePacketOnlyWithNoScreenOpen() {
        mc = TestHost.client("keys");
        wear(null, SealedBoss.WITHER);
        // The press is only read on the next tick, so the screen opened in between must stop the
        // power and leave readyAt[0] at 0.
        mc.pressKey(82);
        mc.m_91152_(new Screen()); // opened between the press and the tick that reads it
        tick(1);
        assertEquals(0, rec().readyAt[0]);

        mc.m_91152_(null);
        mc.pressKey(82);
        tick(1);
        // After a press with no screen open, readyAt[0] is later than the current time: the power
        // went on cooldown.
        assertTrue(rec().readyAt[0] > mc.f_91073_.m_46467_());
        // The three cards, keyed R, G and V, the first with its cooldown in seconds.
        assertTrue(text().containsAll(List.of("R", "G", "V")) && text().stream().anyMatch(s -> s.matches("\\d+")),
                text()::toString);
    }

    @Test
    void formsAndSealsAreDrawnOnThePlayer() {
        mc = TestHost.client("render");
        wear(Form.ZOMBIE, null);
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        tick(1);
        assertTrue(drawn("zombie") && !drawn("steve"), "drawn as a zombie");
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        tick(1);
        assertTrue(drawn("zombie") && !drawn("steve"), "the first-person arm is the zombie's");
        wear(Form.VILLAGER, null);
        tick(1);
        // The villager form gives no arm in first person, so the vanilla player texture is drawn
        // and no villager texture appears.
        assertTrue(drawn("steve") && !drawn("villager"), "a villager's model has no arm: the vanilla one is drawn");

        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        wear(null, SealedBoss.WITHER);
        tick(1);
        assertTrue(drawn("steve") && drawn("wither_skeleton"), "the wither's skulls");
        wear(null, SealedBoss.DRAGON);
        tick(1);
        assertTrue(drawn("enderdragon/dragon"), "the dragon's wings");

        // A Sealing Arrow binds a Wither: it is drawn shrinking while the seal takes hold.
        wear(null, null);
        WitherBoss wither = spawn(EntityType.f_20496_, 5);
        SealingArrow arrow = new SealingArrow(sp().m_284548_(), sp());
        arrow.m_6034_(sp().m_20185_(), sp().m_20186_() + 1.5, sp().m_20189_() + 1);
        // The arrow starts a block in front of the player, between the player and the wither
        // standing five blocks along z.
        arrow.m_6686_(0, 0.1, 1, 3, 0);
        sp().m_284548_().m_7967_(arrow);
        // After 50 ticks the arrow has hit and the seal has begun but not finished, so the scale
        // lies between 0.45 and 0.8.
        tick(50);
        assertTrue(Sealing.isBeingSealed(wither));
        float scale = mc.m_91290_().drawnScales.get(wither);
        assertTrue(scale < 0.8f && scale > 0.45f, "drawn at " + scale);

        // A hollow cyborg is drawn with its glow, unless it is invisible.
        HollowCyborg cyborg = spawn(ModEntities.HOLLOW_CYBORG.get(), -3);
        tick(1);
        assertTrue(drawn("hollow_cyborg_glow"));
        cyborg.m_6842_(true);
        tick(1);
        assertTrue(drawn("hollow_cyborg.png") && !drawn("hollow_cyborg_glow"));
    }

    @Test
    void theRitualIsDrawnInItsThreeActs() {
        mc = TestHost.client("ritual");
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        wear(Form.ZOMBIE, null);
        ItemStack tome = new ItemStack(ModItems.TOME_OF_RESURRECTION.get());
        sp().m_21008_(InteractionHand.MAIN_HAND, tome);
        tome.m_41682_(sp().m_9236_(), sp(), InteractionHand.MAIN_HAND);
        Input in = mc.f_91074_.input;
        in.f_108567_ = 1;
        in.f_108572_ = true;
        // The ritual length in ticks, at 20 per second: with 10 seconds the total is 200.
        int total = VesselsConfig.RITUAL_SECONDS.get() * 20;

        // The rise: the vessel is drawn, seen from the front; the bar shows, the keys move nothing.
        tick(total / 10);
        assertEquals(CameraType.THIRD_PERSON_FRONT, mc.f_91066_.m_92176_());
        assertTrue(drawn("zombie") && !drawn("steve"));
        assertEquals(1f, zombieScale(), 1e-4f);
        assertTrue(text().contains("Ritual of Resurrection"), text()::toString);
        // The two input fields the test set before the rite have been cleared.
        assertTrue(in.f_108567_ == 0 && !in.f_108572_);

        // The unbinding: the original body flickers through for part of each beat, the vessel shrinking.
        tick(total * 3 / 5 - total / 10);
        // The unbinding runs from three fifths to nine tenths, 180 − 120 = 60 ticks with a total
        // of 200.
        int shown = 0, ticks = total * 9 / 10 - total * 3 / 5;
        for (int i = 0; i < ticks; i++) {
            tick(1);
            if (drawn("steve")) shown++;
            else assertTrue(zombieScale() < 1f, "the vessel shrinks");
        }
        // The original body must show in some ticks but not all, following the growing share of
        // each 10-tick beat.
        assertTrue(shown > 0 && shown < ticks, shown + " of " + ticks);

        // The rebirth: the original body is drawn; at the end the camera is given back.
        tick(total / 20);
        assertTrue(drawn("steve") && !drawn("zombie"));
        // A further tenth reaches 210, past the total, so the rite has ended and the form is
        // cleared.
        tick(total / 10);
        assertNull(rec().form);
        // The camera goes back to first person, the mode set before the rite began.
        assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
    }

    /** The scale the zombie disguise was drawn at in the last frame. */
    static float zombieScale() {
        // This throws if no Zombie was drawn in the last frame.
        return mc.m_91290_().drawnScales.entrySet().stream().filter(e -> e.getKey() instanceof Zombie)
                .findFirst().orElseThrow().getValue();
    }
}
