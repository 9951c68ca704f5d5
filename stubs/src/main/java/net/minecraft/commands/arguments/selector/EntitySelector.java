// Stand-in for Minecraft's EntitySelector (host, not its code).
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** A player named on the command line, found when the command runs. */
public class EntitySelector {
    private final String name;

    public EntitySelector(String name) { this.name = name; }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        for (ServerPlayer p : source.m_81377_().m_6846_().m_11314_())
            if (p.m_7755_().getString().equals(name)) return p;
        throw new CommandSyntaxException("No player was found");
    }
}
