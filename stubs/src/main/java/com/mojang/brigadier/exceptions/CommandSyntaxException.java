// Stand-in for Mojang's CommandSyntaxException (host, not its code).
package com.mojang.brigadier.exceptions;

/** A command line that cannot be parsed or run; the message is what the source is told. */
public class CommandSyntaxException extends Exception {
    /**
     * A plain message, where Brigadier's takes an exception type and Message.
     */
    public CommandSyntaxException(String message) { super(message); }
}
