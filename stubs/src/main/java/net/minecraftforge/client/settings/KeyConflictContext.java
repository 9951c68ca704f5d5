// Stand-in for Forge's KeyConflictContext (host, not its code).
package net.minecraftforge.client.settings;

/**
 * Only IN_GAME here; Forge also has UNIVERSAL and GUI.
 */
public enum KeyConflictContext {
    IN_GAME;
}
