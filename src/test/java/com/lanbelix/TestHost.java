package com.lanbelix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The tests' host: the mod loaded by the loader (once per JVM) and servers on fresh world folders. */
public final class TestHost {

    /** A dedicated server on a fresh world, the mod loaded as for a dedicated server (unless this JVM already loaded it). */
    public static DedicatedServer server() {
        // The mod loads only once per JVM, so later calls keep the config of the first game
        // folder. Tests that need their own config run in their own JVM.
        ModLoader.load(Dist.DEDICATED_SERVER, temp("game"));
        return new DedicatedServer(temp("world"));
    }

    /** A player (same name, same UUID) joining the server. */
    public static ServerPlayer join(MinecraftServer s, String name) {
        // The same name always gives the same name-based UUID, so records keyed by UUID find the
        // player again on rejoin.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return s.m_6846_().join(new GameProfile(id, name));
    }

    public static void tick(MinecraftServer s, int n) {
        for (int i = 0; i < n; i++) s.tick();
    }

    /** The client game on a fresh game folder (the mod loaded as a client), in a new world of that name. */
    public static Minecraft client(String world) {
        // A client already made in this JVM is reused, and only a new world is opened in it.
        Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft(temp("client").toFile());
        mc.openWorld(world);
        return mc;
    }

    public static Path temp(String prefix) {
        try {
            // Each call makes a new directory under target/test-worlds, creating the parent if
            // needed, so no two worlds ever share files.
            return Files.createTempDirectory(Files.createDirectories(Path.of("target", "test-worlds")), prefix);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private TestHost() { }
}
