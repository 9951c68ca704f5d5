// Stand-in for Minecraft's CreativeModeTab (host, not its code).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        this.title = b.title;
        this.generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return title; } // getDisplayName

    public List<ItemStack> m_261235_() { // getDisplayItems: runs the generator
        List<ItemStack> items = new ArrayList<>();
        // Each call reruns the generator; Minecraft returns the items its buildContents filled.
        if (generator != null) generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public record ItemDisplayParameters() {}

    public interface Output {
        void m_246326_(ItemLike item); // accept
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator;

        public Builder m_257941_(Component title) { this.title = title; return this; } // title

        /**
         * The icon supplier is ignored, unlike Minecraft, which keeps it as the tab's icon.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; } // icon

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; } // displayItems

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); } // build
    }
}
