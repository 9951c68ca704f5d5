// Stand-in for Minecraft's Player (host, not its code).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int f_36078_; // experienceLevel
    private final Map<Stat<?>, Integer> stats = new HashMap<>();

    public Player(Level level, BlockPos pos, float yaw, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        setUUID(profile.getId());
        // The player stands at the block's own Y here, while Minecraft places it one block higher.
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw, 0.0F);
    }

    public GameProfile m_36316_() { return gameProfile; } // getGameProfile
    public Inventory m_150109_() { return inventory; } // getInventory
    public Abilities m_150110_() { return abilities; } // getAbilities
    public FoodData m_36324_() { return foodData; } // getFoodData
    public ItemCooldowns m_36335_() { return cooldowns; } // getCooldowns

    public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); } // getName

    /** The main hand is the selected hotbar slot; armour and offhand are held by the inventory too. */
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.getWorn(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        if (slot == EquipmentSlot.MAINHAND) inventory.setSelected(stack);
        else inventory.setWorn(slot, stack);
    }

    public ItemStack getProjectile(ItemStack weapon) { // the hands first, then the inventory
        ItemStack held = super.getProjectile(weapon);
        return held.m_41619_() && weapon.m_41720_() instanceof BowItem bow ? inventory.first(bow.m_6437_()) : held;
    }

    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); } // giveExperienceLevels

    public boolean m_7099_(Player other) { return true; } // canHarmPlayer: no teams or PvP rule here

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); } // awardStat

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {} // playNotifySound: silent

    public void m_6885_() {} // onUpdateAbilities: the stand-in has no client to push them to

    @Override
    public void m_8119_() { // tick: cooldowns count down with it
        super.m_8119_();
        cooldowns.tick();
    }

    /** interactOn: the EntityInteract event first (cancelled: its result); nothing here interacts beyond it. */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
    }
}
