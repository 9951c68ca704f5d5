/*
 * Tests imparting shards, drawing them back, the resurrection ritual, ghosts and their return, and
 * aging. The fields are per instance and JUnit makes a new instance for each test, so every test
 * gets a fresh server and a fresh player Ann. Helpers spawn mobs, click an entity with an item in
 * the main hand, and search the text shown through the player's messages list. Record fields such
 * as ritualTicks, inTransit, form, ageTicks and spent are set directly to reach states without
 * playing through them.
 */
package com.lanbelix.soul;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.entity.SoulShardEntity;
import com.lanbelix.registry.ModItems;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import org.junit.jupiter.api.Test;

/** Jobs 2, 3, 7, 8 and 9, driven by the player's own clicks, item uses, deaths, respawns and logins. */
class PlayerJobsTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Each test method gets its own server, Ann and Ann's soul record.
     */
    final MinecraftServer s = TestHost.server();
    final ServerPlayer ann = TestHost.join(s, "Ann");
    final SoulRecord rec = SoulData.get(s).of(ann.m_20148_());

    <T extends LivingEntity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.m_20615_(ann.m_284548_());
        e.m_7678_(x, 64, z, 0, 0);
        ann.m_284548_().m_7967_(e);
        return e;
    }

    /** The player right-clicks the target holding count of the item. */
    static InteractionResult click(ServerPlayer p, Entity target, Item item, int count) {
        // A null item leaves the hand empty, and the tests compare the click's result.
        p.m_21008_(MAIN, item == null ? ItemStack.f_41583_ : new ItemStack(item, count));
        return p.m_36157_(target, MAIN);
    }

    /** A line the player was shown (chat, action bar or title) contains the text. */
    static void saw(ServerPlayer p, String text) {
        // A substring of any line matches, and a failure message lists every line.
        List<String> lines = p.messages.stream().map(c -> c.getString()).toList();
        assertTrue(lines.stream().anyMatch(l -> l.contains(text)), text + " not in " + lines);
    }

    static Item shard() { return ModItems.CONSCIOUSNESS_SHARD.get(); }

    @Test
    void impartingAShardIntoAFormRefusedWhereItMustBe() {
        Zombie zombie = spawn(EntityType.f_20501_, 3, 3);
        // 12 levels: the impart costs 5, leaving 7, and spends one of the three shards.
        ann.m_9174_(12);
        assertEquals(InteractionResult.CONSUME, click(ann, zombie, shard(), 3));
        assertEquals(zombie.m_20148_(), rec.vessel.entity);
        assertEquals(ann.m_20148_(), Possession.ownerOf(zombie));
        assertEquals(7, ann.f_36078_);
        assertEquals(2, ann.m_21205_().m_41613_());
        saw(ann, "now dwells in this");

        ServerPlayer bob = TestHost.join(s, "Bob");
        // The PASS leaves the one shard in hand.
        assertEquals(InteractionResult.PASS, click(ann, bob, shard(), 1), "a player is no form");
        assertEquals(1, ann.m_21205_().m_41613_());
        click(ann, zombie, shard(), 1);
        saw(ann, "already holds a piece of you");
        click(bob, zombie, shard(), 1);
        saw(bob, "Another soul already dwells");
        Zombie other = spawn(EntityType.f_20501_, -3, 3);
        click(bob, other, shard(), 1);
        saw(bob, "takes 5 levels");
        // ritualTicks 0 counts as in a ritual and -1 as out of one. Both refusals are confirmed by
        // other staying unowned.
        rec.ritualTicks = 0;
        click(ann, other, shard(), 1);
        rec.ritualTicks = -1;
        rec.inTransit = true;
        click(ann, other, shard(), 1);
        rec.inTransit = false;
        assertNull(Possession.ownerOf(other), "no impart during a ritual or transit");
        assertEquals(1, ann.m_21205_().m_41613_());

        // In creative mode bob imparts with no levels and keeps his one shard.
        assertTrue(bob.m_143403_(GameType.CREATIVE));
        click(bob, other, shard(), 1);
        assertEquals(bob.m_20148_(), Possession.ownerOf(other), "creative is free");
        assertEquals(1, bob.m_21205_().m_41613_());
        assertEquals(0, bob.f_36078_);

        // Ann's impart into a third zombie releases the first vessel before recording the new one.
        Zombie next = spawn(EntityType.f_20501_, 6, -3);
        click(ann, next, shard(), 1);
        assertNull(Possession.ownerOf(zombie), "the old vessel is released first");
        assertEquals(next.m_20148_(), rec.vessel.entity);
        saw(ann, "old vessel (zombie) returns");
    }

    @Test
    void sneakingEmptyHandedOnYourVesselDrawsItBack() {
        Zombie zombie = spawn(EntityType.f_20501_, 3, 3);
        // Exactly the 5 levels an impart costs.
        ann.m_9174_(5);
        click(ann, zombie, shard(), 1);
        assertEquals(InteractionResult.PASS, click(ann, zombie, null, 0), "not sneaking");
        assertNotNull(rec.vessel);
        // Only while sneaking does an empty-handed click on one's own vessel consume and clear
        // rec.vessel.
        ann.m_20260_(true);
        assertEquals(InteractionResult.CONSUME, click(ann, zombie, null, 0));
        assertNull(rec.vessel);
        assertNull(Possession.ownerOf(zombie));
        saw(ann, "draw the piece of your consciousness back out of the");
    }

    @Test
    void theTomesRitualHoldsThePlayerAndGivesBackTheirBody() {
        ItemStack tome = new ItemStack(ModItems.TOME_OF_RESURRECTION.get());
        ann.m_21008_(MAIN, tome);
        // With no form, the tome refuses at once.
        tome.m_41682_(ann.m_9236_(), ann, MAIN);
        saw(ann, "already wear your own body");
        rec.form = Form.ZOMBIE.id();
        // A zombie form makes the tome usable, but inTransit blocks it. The check confirms that
        // neither the ritual nor the item cooldown started.
        rec.inTransit = true;
        tome.m_41682_(ann.m_9236_(), ann, MAIN);
        assertFalse(rec.inRitual() || ann.m_36335_().m_41519_(tome.m_41720_()), "refused in transit");
        rec.inTransit = false;

        tome.m_41682_(ann.m_9236_(), ann, MAIN);
        assertTrue(rec.inRitual());
        saw(ann, "Ritual of Resurrection begins");
        // After 39 ticks the tome still shows nothing on use, and one tick later it answers, so
        // its cooldown is 40 ticks.
        TestHost.tick(s, 39);
        int shown = ann.messages.size();
        tome.m_41682_(ann.m_9236_(), ann, MAIN);
        assertEquals(shown, ann.messages.size(), "refused on its cooldown");
        TestHost.tick(s, 1);
        tome.m_41682_(ann.m_9236_(), ann, MAIN);
        saw(ann, "already under way");

        // Velocity and 5 damage are applied mid-ritual, and one tick later the player must be
        // motionless and unhurt.
        ann.m_20334_(0.4, 0.3, -0.2);
        float health = ann.m_21223_();
        ann.m_6469_(ann.m_269291_().m_269264_(), 5);
        TestHost.tick(s, 1);
        assertEquals(0, ann.m_20184_().m_82553_(), 1e-9, "held still");
        assertEquals(health, ann.m_21223_(), "unhurt");

        // 41 ticks have already passed (39, 1, 1), so this reaches the ritual's full duration.
        TestHost.tick(s, Ritual.duration() - 41);
        assertNull(rec.form);
        assertFalse(rec.inRitual());
        saw(ann, "REBORN");
    }

    @Test
    void ghostsRiseFromTrueDeathAndReturnThroughTheirShard() {
        ServerPlayer bob = TestHost.join(s, "Bob");
        ann.m_6034_(4.5, 64, 4.5);
        // A blow of 1000 with no vessel kills Ann for good and makes a ghost, and bob is told.
        ann.m_6469_(ann.m_269291_().m_269264_(), 1000);
        assertTrue(rec.ghost && !ann.m_6084_());
        UUID token = rec.ghostToken;
        saw(bob, "Ann's soul lingers as a ghost");
        List<SoulShardEntity> shards = ann.m_284548_().m_45976_(SoulShardEntity.class, new AABB(3, 60, 3, 6, 70, 6));
        assertEquals(1, shards.size(), "a Soul Shard where Ann fell");
        ItemStack shard = shards.get(0).m_32055_().m_41777_();

        // The ghost respawns at the spot of death, (4.5, 4.5), and both other game modes are
        // refused.
        ServerPlayer ghost = s.m_6846_().respawn(ann, false);
        assertTrue(ghost.m_5833_());
        assertEquals(4.5, ghost.m_20185_(), 1e-6);
        assertEquals(4.5, ghost.m_20189_(), 1e-6);
        assertFalse(ghost.m_143403_(GameType.SURVIVAL) || ghost.m_143403_(GameType.CREATIVE), "other modes refused");
        assertTrue(ghost.m_5833_());

        ServerLevel level = ghost.m_284548_();
        // A fake player is left out of the server's player list yet can still use shards on mobs.
        FakePlayer friend = FakePlayerFactory.get(level, new GameProfile(UUID.randomUUID(), "Friend"));
        assertFalse(s.m_6846_().m_11314_().contains(friend));
        Zombie empty = spawn(EntityType.f_20501_, -2, -2);
        // A fresh soul shard item carries no soul, so the zombie is left alone and the item is
        // kept.
        click(friend, empty, ModItems.SOUL_SHARD.get(), 1);
        saw(friend, "holds no soul");
        assertEquals(1, friend.m_21205_().m_41613_());

        Zombie zombie = spawn(EntityType.f_20501_, 8.5, 8.5);
        // A copy of Ann's shard brings her back at once: the shard is used up, Ann stands at the
        // zombie's x 8.5, the zombie is removed and a new ghost token is issued.
        friend.m_21008_(MAIN, shard.m_41777_());
        friend.m_36157_(zombie, MAIN);
        assertTrue(friend.m_21205_().m_41619_());
        assertFalse(rec.ghost || ghost.m_5833_(), "back at once, online");
        assertEquals(Form.ZOMBIE, rec.form());
        assertEquals(8.5, ghost.m_20185_(), 1e-6);
        assertTrue(zombie.m_213877_());
        assertNotEquals(token, rec.ghostToken);

        // Bob dies and logs out, and his shard is taken from the box at x 0 to 1.
        bob.m_6469_(bob.m_269291_().m_269264_(), 1000);
        s.m_6846_().leave(bob);
        ItemStack bobs = level.m_45976_(SoulShardEntity.class, new AABB(0, 60, 0, 1, 70, 1)).get(0).m_32055_();
        Zombie waiting = spawn(EntityType.f_20501_, -6.5, 2.5);
        friend.m_21008_(MAIN, bobs);
        friend.m_36157_(waiting, MAIN);
        saw(friend, "Bob will awaken in this body when they return");
        // On rejoining, Bob is no ghost and stands at the waiting zombie's x of -6.5.
        ServerPlayer back = TestHost.join(s, "Bob");
        assertFalse(SoulData.get(s).of(back.m_20148_()).ghost || back.m_5833_(), "offline: back on return");
        assertEquals(-6.5, back.m_20185_(), 1e-6);

        Zombie another = spawn(EntityType.f_20501_, -4, 4);
        // The original stack still holds Ann's old token, so it crumbles without possessing
        // anything.
        friend.m_21008_(MAIN, shard);
        friend.m_36157_(another, MAIN);
        assertTrue(friend.m_21205_().m_41619_() && Possession.ownerOf(another) == null);
        saw(friend, "The shard crumbles: Ann's soul no longer wanders");
    }

    @Test
    void agingWelcomesCountsYearsAndEndsInOldAge() {
        // Exactly one welcome header on first join, and none when Ann rejoins.
        assertEquals(1, ann.messages.stream().filter(c -> c.getString().contains("--- Vessels & Incarnation ---")).count());
        saw(ann, "You are 18 years old");
        s.m_6846_().leave(ann);
        ServerPlayer again = TestHost.join(s, "Ann");
        assertTrue(again.messages.stream().noneMatch(c -> c.getString().contains("---")), "welcomed once");

        ServerLevel overworld = s.m_129783_();
        TestHost.tick(s, 20);
        // Moving day time forward by one year and ticking 20 takes Ann from 18 to 19. In a form,
        // the same jump adds nothing.
        overworld.m_8615_(overworld.m_46468_() + Aging.yearTicks());
        TestHost.tick(s, 20);
        assertEquals(19, rec.years(Aging.yearTicks()), "a year in one's own body");
        rec.form = Form.ZOMBIE.id();
        overworld.m_8615_(overworld.m_46468_() + Aging.yearTicks());
        TestHost.tick(s, 20);
        assertEquals(19, rec.years(Aging.yearTicks()), "paused in a form");
        rec.form = null;

        // After an impart, age is set 5 ticks from the end. After 21 ticks Ann lives on in the
        // vessel's zombie form, spent but not a ghost.
        again.m_9174_(5);
        click(again, spawn(EntityType.f_20501_, 7, 7), shard(), 1);
        rec.ageTicks = Aging.endTicks() - 5;
        TestHost.tick(s, 21);
        assertTrue(again.m_6084_() && rec.spent && !rec.ghost, "a vessel catches old age");
        assertEquals(Form.ZOMBIE, rec.form());

        // With form and spent cleared and age again near its end, the next 20 ticks kill the
        // player and make a ghost.
        rec.form = null;
        rec.spent = false;
        rec.ageTicks = Aging.endTicks() - 5;
        again.m_21219_();
        TestHost.tick(s, 20);
        assertTrue(!again.m_6084_() && rec.spent && rec.ghost, "old age without a vessel");
        saw(again, "Ann died of old age");
    }
}
