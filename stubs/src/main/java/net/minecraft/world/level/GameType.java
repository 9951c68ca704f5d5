// Stand-in for Minecraft's GameType (host, not its code).
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL("survival"), CREATIVE("creative"), ADVENTURE("adventure"), SPECTATOR("spectator");

    private final String name;

    GameType(String name) { this.name = name; }

    public String m_46405_() { return name; } // getName

    public static GameType m_46402_(String name, GameType fallback) { // byName
        for (GameType t : values()) if (t.name.equals(name)) return t;
        return fallback;
    }
}
