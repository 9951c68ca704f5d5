// Stand-in for Mojang's Command (host, not its code).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * No SINGLE_SUCCESS constant, unlike Brigadier's.
 */
@FunctionalInterface
public interface Command<S> {
    /** Runs the command; the result is the command's number (e.g. how many things it changed). */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
