/*
 * Tests the placed Hollow Cyborg and the dropped Soul Shard on one server, player and level held
 * in static fields, so both tests see entities and drops left by earlier steps. Small helpers
 * place the cyborg item against a ground block, find the first cyborg in a one-block column and
 * list the item types lying in a three-by-three area. The cyborg test walks through placement, a
 * restart, a creative kill, a survival kill and a fall. The shard test covers damage, a blast and
 * a return from below the world.
 */
package com.lanbelix.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.lanbelix.TestHost;
import com.lanbelix.registry.ModEntities;
import com.lanbelix.registry.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Jobs 12 and 13: the Hollow Cyborg and the Soul Shard lying in the world. */
class EntityTest {
    /**
     * Shared by both tests, so each scenario uses its own x (0, 4, 8, 20) to keep one step's
     * entities and drops out of another's search boxes.
     */
    static final MinecraftServer S = TestHost.server();
    static final ServerPlayer P = TestHost.join(S, "Maker");
    static final ServerLevel LEVEL = P.m_284548_();

    /** Uses the cyborg item on a face of the ground block at (x, 63, z), as a right click on it does. */
    static InteractionResult place(int x, int z, Direction face, ItemStack stack) {
        // The hit point is the centre of the top of block (x, 63, z), at y 64, and only the face
        // varies between calls.
        BlockHitResult hit = new BlockHitResult(new Vec3(x + 0.5, 64, z + 0.5), face, new BlockPos(x, 63, z), false);
        return stack.m_41661_(new UseOnContext(LEVEL, P, InteractionHand.MAIN_HAND, stack, hit));
    }

    static HollowCyborg cyborgAt(int x, int z) {
        // The box spans y 60 to 70 over one column, so a cyborg standing at y 64 is found. When
        // several match, the first in the list is returned, and null when none does.
        List<HollowCyborg> found = LEVEL.m_45976_(HollowCyborg.class, new AABB(x, 60, z, x + 1, 70, z + 1));
        return found.isEmpty() ? null : found.get(0);
    }

    static List<Item> dropsAt(int x, int z) {
        // Reaches one block past the column on each side, from x-1 to x+2, to catch scattered
        // drops. Only item types are returned, so stack counts are never compared.
        return LEVEL.m_45976_(ItemEntity.class, new AABB(x - 1, 60, z - 1, x + 2, 70, z + 2)).stream()
                .map(i -> i.m_32055_().m_41720_()).toList();
    }

    @Test
    void hollowCyborgPlacedFacingItsMakerDiesToOneCreativeHitAndKeepsItsThings() {
        ItemStack stack = new ItemStack(ModItems.HOLLOW_CYBORG.get(), 3);
        // The stack holds 3. The failed DOWN use must not spend one, because after the UP use the
        // count is 2.
        assertEquals(InteractionResult.FAIL, place(0, 6, Direction.DOWN, stack));
        assertNotEquals(InteractionResult.FAIL, place(0, 6, Direction.UP, stack));
        HollowCyborg c = cyborgAt(0, 6);
        assertEquals(2, stack.m_41613_());
        // Math.abs accepts both 180 and -180, which are the same heading.
        assertEquals(180, Math.abs(c.m_146908_()), 1e-3, "it faces the maker standing to its north");
        assertFalse(c.isAwake());

        // A separate server is stopped so that a new DedicatedServer can reopen its world
        // directory, where the saved cyborg is fetched by its UUID.
        DedicatedServer first = TestHost.server();
        HollowCyborg kept = ModEntities.HOLLOW_CYBORG.get().m_20615_(first.m_129783_());
        // isAwake is asserted true after the reload, so this random owner must survive saving
        // along with both equipped items.
        kept.setOwner(UUID.randomUUID());
        kept.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.CYBERNETIC_CORE.get()));
        kept.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42683_));
        first.m_129783_().m_7967_(kept);
        first.stop();
        HollowCyborg loaded = (HollowCyborg) new DedicatedServer(first.worldDir).m_129783_().m_8791_(kept.m_20148_());
        assertTrue(loaded.isAwake(), "its owner is kept through a restart");
        assertSame(ModItems.CYBERNETIC_CORE.get(), loaded.m_21205_().m_41720_());
        assertSame(Items.f_42683_, loaded.m_6844_(EquipmentSlot.HEAD).m_41720_());

        // The core given here is the only item expected on the ground after the creative kill.
        c.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.CYBERNETIC_CORE.get()));
        P.m_143403_(GameType.CREATIVE);
        c.m_6469_(P.m_269291_().m_269075_(P), 1);
        assertFalse(c.m_6084_());
        assertEquals(List.of(ModItems.CYBERNETIC_CORE.get()), dropsAt(0, 6), "a creative kill: no shell, no materials");

        // The same stack is reused: it holds 1 after this placement at x 4 and 0 after the one at
        // x 8.
        P.m_143403_(GameType.SURVIVAL);
        place(4, 6, Direction.UP, stack);
        cyborgAt(4, 6).m_6469_(P.m_269291_().m_269075_(P), 100);
        assertEquals(List.of(ModItems.HOLLOW_CYBORG.get()), dropsAt(4, 6));

        place(8, 6, Direction.UP, stack);
        HollowCyborg falling = cyborgAt(8, 6);
        // The zombie falls from the same height two blocks east as a control, and it must lose
        // health from the fall the cyborg ignores.
        Zombie zombie = EntityType.f_20501_.m_20615_(LEVEL);
        for (var e : List.of(falling, zombie)) {
            // Both start at y 80 over ground at y 64, a 16-block drop, and 40 ticks let them land.
            e.m_6034_(e == zombie ? 10.5 : 8.5, 80, 6.5);
            LEVEL.m_7967_(e);
        }
        TestHost.tick(S, 40);
        assertEquals(64, falling.m_20186_(), 1e-6);
        assertEquals(falling.m_21233_(), falling.m_21223_(), "no fall damage");
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
        // containsAll allows further drops beside the two expected items.
        falling.m_6074_();
        assertTrue(dropsAt(8, 6).containsAll(List.of(Items.f_42416_, Items.f_42451_)), "any other death: materials");
    }

    @Test
    void aDroppedSoulShardCannotBeHurtAndComesBackFromTheVoid() {
        // The player stands away from the cyborg scenarios. The next steps add a shard and a plain
        // item and throw them out, and the test then expects both to lie nearby.
        P.m_6021_(20.5, 64, 20.5);
        P.m_150109_().m_36054_(new ItemStack(ModItems.SOUL_SHARD.get()));
        P.m_150109_().m_36054_(new ItemStack(Items.f_42416_));
        P.m_150109_().m_36071_();
        TestHost.tick(S, 20);
        // After 20 ticks of settling, the first shard entity found near the player is used.
        SoulShardEntity shard = LEVEL.m_45976_(SoulShardEntity.class, P.m_20191_().m_82400_(2)).get(0);
        assertEquals(64, shard.m_20186_(), 1e-6, "it lies on the ground");
        // Neither a kill-type nor a fire blow of 100 may land: the hurt call must return false for
        // each.
        for (var type : List.of(DamageTypes.GENERIC_KILL, DamageTypes.IN_FIRE))
            assertFalse(shard.m_6469_(LEVEL.m_269111_().source(type, null, null), 100));
        // The flag set around the strength-4 blast is cleared right after it, and the blast is
        // centred on the drop spot.
        P.m_20331_(true);
        LEVEL.m_255391_(null, 20.5, 64, 20.5, 4, false, net.minecraft.world.level.Level.ExplosionInteraction.NONE);
        P.m_20331_(false);
        assertEquals(List.of(ModItems.SOUL_SHARD.get()), dropsAt(20, 20), "the blast took the plain item, not the shard");
        // Sent to y -200, below the world. After 6100 ticks the shard must be alive and resting at
        // y 64.
        shard.m_6034_(20.5, -200, 20.5);
        TestHost.tick(S, 6100);
        assertTrue(shard.m_6084_());
        assertEquals(64, shard.m_20186_(), 1e-6);
        // Within one block of the centre of the level's spawn block.
        assertTrue(shard.m_20182_().m_82554_(Vec3.m_82539_(LEVEL.m_220360_())) < 1, "back at the spawn");
    }
}
