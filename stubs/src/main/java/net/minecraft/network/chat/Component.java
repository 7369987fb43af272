// Stand-in for Minecraft's Component: translated through the en_us lang files.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import standin.Classpath;

public class Component {
    private static Map<String, String> lang;
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray();
        // String.format is used here, so a stray % in a text throws; Minecraft reads only %s, %%
        // and numbered %1$s forms, and shows the raw text when formatting fails.
        return String.format(lang().getOrDefault(key, key), resolved);
    }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            for (Path file : Classpath.files("assets")) {
                if (!file.toString().endsWith("/lang/en_us.json")) continue;
                try {
                    JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                            .forEach(entry -> lang.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return lang;
    }
}
