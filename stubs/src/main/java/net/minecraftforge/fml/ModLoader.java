// Stand-in for Forge's mod loading (host, not its code): the one loader of the launcher and the tests.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads META-INF/mods.toml, finds the @Mod class and the @Mod.EventBusSubscriber classes among the compiled classes
 * of the classpath's directories (loaded, not initialised), registers the subscribers for this side, constructs the
 * mod, then fires on its bus: registry registration, attribute creation, config loading, and on a client the client
 * mod-bus events.
 */
public class ModLoader {
    private static IEventBus modBus;

    @SuppressWarnings("unchecked")
    public static synchronized void load(Dist dist, Path gameDir) {
        if (modBus != null) return;
        DistExecutor.dist = dist;
        try {
            // Only the first [[mods]] entry is read; Forge loads every mod the file lists.
            Config mod = ((List<Config>) toml("META-INF/mods.toml").get("mods")).get(0);
            String modId = mod.get("modId");
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (Path file : find("**.class")) {
                Class<?> c = classOf(file);
                if (c == null) continue;
                Mod m = c.getAnnotation(Mod.class);
                if (m != null && m.value().equals(modId)) modClass = c;
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");

            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
            modBus = context.getModEventBus();
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (!s.modid().isEmpty() && !s.modid().equals(modId)) continue;
                if (!Arrays.asList(s.value()).contains(dist)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // The subscriber classes are registered before the mod is constructed; Forge
            // constructs the mod first and then registers them.
            construct(modClass, context);

            for (var f : EntityType.class.getFields()) { // the vanilla entity types, by their name key "entity.minecraft.<path>"
                if (!(f.get(null) instanceof EntityType<?> type)) continue;
                String key = ((TranslatableContents) type.m_20676_().m_214077_()).m_237508_();
                ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(key.substring("entity.".length()).replaceFirst("\\.", ":")), type);
            }
            Class.forName(Items.class.getName(), true, ModLoader.class.getClassLoader()); // the vanilla items register themselves
            DeferredRegister.fill(modBus);
            Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
            modBus.post(new EntityAttributeCreationEvent(attributes));
            attributes.forEach(DefaultAttributes::put);
            // Every config type is loaded here, from gameDir/config, at mod load; Forge loads
            // server configs per world from its serverconfig folder when a server starts.
            for (ModConfig config : context.getConfigs())
                loadConfig(config, gameDir.resolve("config").resolve(modId + "-" + config.getType().name().toLowerCase() + ".toml"));
            // No common or client setup events are posted, unlike Forge's load sequence.
            if (dist == Dist.CLIENT) ClientModLoading.fire(modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    private static void construct(Class<?> modClass, FMLJavaModLoadingContext context) throws ReflectiveOperationException {
        for (Constructor<?> k : modClass.getConstructors()) {
            if (k.getParameterCount() == 1 && k.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                k.newInstance(context);
                return;
            }
        }
        modClass.getConstructor().newInstance();
    }

    /** Reads the file, then writes it back with every value (default when missing, clamped when out of range) and its comment when that differs. */
    private static void loadConfig(ModConfig config, Path file) {
        ForgeConfigSpec spec = config.getSpec();
        try {
            // The file is read once; Forge also watches it and reloads the values when it changes.
            CommentedConfig read = Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : TomlFormat.newConfig();
            spec.fill(read::get);
            CommentedConfig out = TomlFormat.instance().createConfig(LinkedHashMap::new); // in the spec's order
            boolean differs = false;
            for (ForgeConfigSpec.ConfigValue<?> v : spec.getValues()) {
                Object raw = read.get(v.getPath());
                differs |= !(raw instanceof Number n && v.get() instanceof Number d ? n.longValue() == d.longValue() : v.get().equals(raw));
                out.set(v.getPath(), v.get());
                if (v.getComment().length > 0) out.setComment(v.getPath(), " " + String.join("\n ", v.getComment()));
            }
            if (differs) {
                Files.createDirectories(file.getParent());
                new TomlWriter().write(out, file, WritingMode.REPLACE);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Config file " + file + " cannot be read", e);
        }
    }

    private static Config toml(String resource) {
        URL url = ModLoader.class.getClassLoader().getResource(resource);
        if (url == null) throw new IllegalStateException(resource + " is not on the classpath");
        try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new TomlParser().parse(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Class<?> classOf(Path file) {
        String name = rootOf(file).relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
        name = name.substring(0, name.length() - ".class".length());
        if (name.endsWith("module-info") || name.endsWith("package-info")) return null;
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static Path rootOf(Path file) {
        for (Path r : roots()) if (file.startsWith(r)) return r;
        throw new IllegalArgumentException(file.toString());
    }

    private static List<Path> roots;

    /** The classpath's directories (jars are libraries here, not mods or resource packs). */
    private static synchronized List<Path> roots() {
        if (roots != null) return roots;
        List<Path> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("")))
                if (url.getProtocol().equals("file")) out.add(Path.of(url.toURI()));
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots = out;
    }

    // Files under the classpath's directories whose path from their root matches the glob, e.g. "data/*/damage_type/*.json".
    public static List<Path> find(String glob) {
        PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + glob);
        List<Path> out = new ArrayList<>();
        for (Path r : roots()) {
            try (Stream<Path> files = Files.walk(r)) {
                files.filter(f -> matcher.matches(r.relativize(f))).sorted().forEach(out::add);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
