// Stand-in for Minecraft's TranslatableContents (host, not its code).
package net.minecraft.network.chat.contents;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.electronwill.nightconfig.json.JsonFormat;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraftforge.fml.ModLoader;

/** A lang key and its arguments; the text is the key's en_us line with %s / %1$s filled in, or the key when unknown. */
public class TranslatableContents implements ComponentContents {
    private static final Object[] NO_ARGS = new Object[0];
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key) { this(key, NO_ARGS); }

    public TranslatableContents(String key, Object... args) { this.key = key; this.args = args; }

    public String m_237508_() { return key; } // getKey

    public String text() {
        String format = Lang.EN_US.get(key);
        if (format == null) return key;
        Matcher m = ARG.matcher(format);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String text = m.group(2).equals("%") ? "%" : arg(m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++);
            m.appendReplacement(sb, Matcher.quoteReplacement(text));
        }
        return m.appendTail(sb).toString();
    }

    private String arg(int i) {
        // A missing argument becomes empty text here, unlike Minecraft, which on an out-of-range
        // index shows the whole format string unfilled.
        if (i >= args.length) return "";
        return args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
    }

    /** Every assets/<namespace>/lang/en_us.json on the classpath, read once. */
    private static final class Lang {
        static final Map<String, String> EN_US = new HashMap<>();

        static {
            for (Path file : ModLoader.find("assets/*/lang/en_us.json")) {
                try {
                    JsonFormat.minimalInstance().createParser().parse(Files.readString(file)).valueMap()
                            .forEach((k, v) -> EN_US.put(k, String.valueOf(v)));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }
}
