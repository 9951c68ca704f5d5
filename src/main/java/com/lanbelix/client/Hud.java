/*
 * Draws the local player's soul state each frame from the ClientSouls cache. render chooses what
 * to show: a ghost soul gets only the ghost overlay. Otherwise the power cards, vessel badge, age
 * line and ritual bar each appear on their own whenever their fields are set. The cards read
 * cooldown arrays shared in ClientSouls and key names from Keys. All timing is in the level's
 * game-time ticks.
 */
package com.lanbelix.client;

import com.lanbelix.registry.ModItems;
import com.lanbelix.soul.Form;
import com.lanbelix.soul.SealedBoss;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.registries.ForgeRegistries;

/** The client HUD: ghost overlay, age line, the three sealed power cards
 *  with cooldowns, the vessel badge, and the ritual progress bar. */
public final class Hud {
    private Hud() {}

    /**
     * Icons are indexed by card. Slot i matches Keys.POWERS[i] and the cooldown slot
     * ClientSouls.readyAt[i].
     */
    private static final ItemStack[] DRAGON_ICONS = {
            new ItemStack(Items.f_42735_),
            new ItemStack(Items.f_42584_),
            new ItemStack(Items.f_42683_)};
    private static final ItemStack[] WITHER_ICONS = {
            new ItemStack(Items.f_42679_),
            new ItemStack(Items.f_41996_),
            new ItemStack(Items.f_42686_)};

    public static void render(ForgeGui gui, GuiGraphics g, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn while f_92062_ is set or before both a player and a level exist.
        if (mc.f_91066_.f_92062_ || mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        ClientSouls.Soul soul = ClientSouls.get(mc.f_91074_.m_20148_());
        if (soul == null) {
            return;
        }
        long now = mc.f_91073_.m_46467_();

        // The ghost state replaces every other element, hence the return right after it.
        if (soul.ghost) {
            ghost(g, mc.f_91062_, soul, width, height);
            return;
        }

        if (soul.sealed != null && !mc.f_91074_.m_5833_()) {
            powers(g, mc.f_91062_, soul.sealed, now, width, height);
        }
        if (soul.vesselType != null) {
            vessel(g, mc.f_91062_, soul.vesselType, height);
        }
        if (soul.ageYears >= 0) {
            age(g, mc.f_91062_, soul, height);
        }
        if (soul.inRitual()) {
            ritual(g, mc.f_91062_, soul, now, partialTick, width, height);
        }
    }

    private static void ghost(GuiGraphics g, Font font, ClientSouls.Soul soul, int width, int height) {
        g.m_280024_(0, 0, width, height / 3, 0x50BFEFFF, 0x00BFEFFF);
        g.m_280024_(0, height - height / 3, width, height, 0x00BFEFFF, 0x50BFEFFF);
        g.m_280137_(font, "YOU ARE A GHOST", width / 2, 14, 0xFFAFEFFF);
        g.m_280137_(font, "Another player must put your Soul Shard into a zombie, skeleton,",
                width / 2, 28, 0xFF8FC8DC);
        g.m_280137_(font, "villager, illager or hollow cyborg to bring you back.",
                width / 2, 38, 0xFF8FC8DC);
        if (soul.deathPos != null) {
            g.m_280137_(font, "You fell at " + soul.deathPos.m_123341_() + ", " + soul.deathPos.m_123342_()
                    + ", " + soul.deathPos.m_123343_(), width / 2, 52, 0xFF6FA8BC);
        }
    }

    private static void age(GuiGraphics g, Font font, ClientSouls.Soul soul, int height) {
        // The age line sits 30 px above the bottom when the vessel badge occupies height - 20, so
        // the two don't overlap; without a badge it sits 12 px up.
        int y = height - (soul.vesselType != null ? 30 : 12);
        // "spent" wins over the form note, so a spent soul that also has a form reads "Age 70 -
        // spent".
        String text = "Age " + soul.ageYears + (soul.spent ? " - spent" : soul.form != null ? " - not ageing" : "");
        // The line turns amber ten years before maxAge: with maxAge 80 it goes amber at 70, and it
        // turns red once the soul is spent.
        int color = soul.spent ? 0xFFFF8080 : (soul.ageYears >= soul.maxAge - 10 ? 0xFFFFC24A : 0xFFBFD8D8);
        g.m_280056_(font, text, 6, y, color, true);
    }

    /** Three ability cards just right of the hotbar: item icon, cooldown
     *  overlay, and the bound key. */
    private static void powers(GuiGraphics g, Font font, SealedBoss kind, long now, int width, int height) {
        int size = 20, gap = 2;
        // The row starts 117 px right of centre. With width 480 the cards sit at x 357, 379 and
        // 401 (each 20 px wide plus a 2 px gap).
        int x0 = width / 2 + 91 + 26;
        int y0 = height - 22;
        ItemStack[] icons = kind == SealedBoss.DRAGON ? DRAGON_ICONS : WITHER_ICONS;
        g.m_280614_(font, kind.styled(kind.title), x0, y0 - 10, 0xFFFFFF, true);
        for (int i = 0; i < 3; i++) {
            int x = x0 + i * (size + gap);
            // Only the third card takes the boss colour, with its alpha forced to opaque.
            int border = i == 2 ? (0xFF000000 | kind.color) : 0xFF5A5A6A;
            g.m_280509_(x - 1, y0 - 1, x + size + 1, y0 + size + 1, border);
            g.m_280509_(x, y0, x + size, y0 + size, 0xE0101018);
            g.m_280480_(icons[i], x + 2, y0 + 2);
            long remaining = ClientSouls.readyAt[i] - now;
            g.m_280168_().m_85836_();
            // Each card pushes the pose, lifts it 200 on z and pops it at the end, so the shade
            // and labels layer over the item icon.
            g.m_280168_().m_252880_(0, 0, 200);
            // The total > 0 check guards the division. A slot with no total draws no shade or
            // timer.
            if (remaining > 0 && ClientSouls.cooldownTotal[i] > 0) {
                float frac = Mth.m_14036_((float) remaining / ClientSouls.cooldownTotal[i], 0.0f, 1.0f);
                // Shade height scales with the fraction of the cooldown left. For 30 of 120 ticks
                // the fraction is 0.25, giving 5 of 20 px, and it never drops below 1 px while
                // time remains.
                int h = Math.max(1, Math.round(size * frac));
                g.m_280509_(x, y0 + size - h, x + size, y0 + size, 0xB0000000);
                // At 20 ticks or more, whole seconds are rounded up (30 ticks shows "2"). Below
                // that, one decimal is shown (10 ticks shows "0.5").
                String secs = remaining >= 20
                        ? String.valueOf((remaining + 19) / 20)
                        : String.format("%.1f", remaining / 20.0f);
                g.m_280056_(font, secs, x + size - font.m_92895_(secs), y0 + 1, 0xFFFFFF, true);
            }
            // key label bottom-left
            String key = Keys.POWERS[i].m_90863_().getString();
            // Only the first two characters of the key name fit on the card.
            if (key.length() > 2) {
                key = key.substring(0, 2);
            }
            g.m_280056_(font, key, x + 1, y0 + size - 8, 0xFFE0E0E0, true);
            g.m_280168_().m_85849_();
        }
    }

    private static void vessel(GuiGraphics g, Font font, ResourceLocation typeId, int height) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(typeId);
        ItemStack icon;
        // A cyborg vessel shows the mod's own item. Other types show their spawn egg, or the shard
        // when the type is unregistered or has no egg.
        if (Form.byId(typeId) == Form.CYBORG) {
            icon = new ItemStack(ModItems.HOLLOW_CYBORG.get());
        } else {
            SpawnEggItem egg = type == null ? null : SpawnEggItem.m_43213_(type);
            icon = egg != null ? new ItemStack(egg) : new ItemStack(ModItems.CONSCIOUSNESS_SHARD.get());
        }
        int y = height - 20;
        g.m_280480_(icon, 4, y);
        // An id with no registered type falls back to its path text.
        String name = type == null ? typeId.m_135815_() : type.m_20676_().getString();
        g.m_280056_(font, "Vessel: " + name, 22, y + 5, 0xFF8FE8E8, true);
    }

    private static void ritual(GuiGraphics g, Font font, ClientSouls.Soul soul, long now, float pt,
                               int width, int height) {
        // Adding the partial tick lets the bar grow between ticks. With a total of 200 and 50
        // ticks elapsed, u is 0.25.
        float u = Mth.m_14036_((now - soul.ritualStart + pt) / soul.ritualTotal, 0.0f, 1.0f);
        int bw = 150, bx = (width - bw) / 2, by = height / 2 + 40;
        g.m_280137_(font, "Ritual of Resurrection", width / 2, by - 12, 0xFFE0B0FF);
        g.m_280509_(bx - 1, by - 1, bx + bw + 1, by + 6, 0xFF1A0F2E);
        // The fill is round(150 × u), so u 0.25 gives 38 px. The next line paints a 1 px highlight
        // along its top.
        g.m_280509_(bx, by, bx + Math.round(bw * u), by + 5, 0xFF9A5CF0);
        g.m_280509_(bx, by, bx + Math.round(bw * u), by + 1, 0xFFE0C8FF);
        // Remaining seconds are rounded up: u 0.25 with a total of 200 gives ceil(7.5) = 8. The
        // label goes blank once u reaches 1.
        int secs = (int) Math.ceil((1.0f - u) * soul.ritualTotal / 20.0f);
        String label = secs > 0 ? secs + "s" : "";
        g.m_280137_(font, label, width / 2, by + 8, 0xFFB090D0);
    }
}
