// Stand-in for Minecraft's TagKey: entries from data/<ns>/tags/<registry>s/<path>.json.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import standin.Classpath;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    private static final Map<TagKey<?>, Set<String>> ENTRIES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return new TagKey<>(registry, id);
    }

    public boolean contains(ResourceLocation id) { return id != null && entries().contains(id.toString()); }

    // every tag of the registry that the class path holds
    public static <T> Stream<TagKey<T>> all(ResourceKey<? extends Registry<T>> registry) {
        Pattern file = Pattern.compile(".*/data/([^/]+)/tags/" + registry.location().path() + "s/(.+)\\.json");
        return Classpath.files("data").stream().map(path -> file.matcher(path.toString())).filter(Matcher::matches)
                .map(m -> new TagKey<>(registry, new ResourceLocation(m.group(1), m.group(2))));
    }

    private Set<String> entries() {
        Set<String> cached = ENTRIES.get(this);
        if (cached != null) return cached;
        Set<String> ids = new HashSet<>();
        String file = "data/" + f_203868_.namespace() + "/tags/" + f_203867_.location().path() + "s/"
                + f_203868_.path() + ".json";
        try {
            // Files from all roots are merged and "replace" is ignored here, whereas in Minecraft
            // a file with replace set to true discards entries from lower packs.
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        // Only plain strings are read here; Minecraft also accepts objects with id
                        // and required, on which getAsString fails.
                        String id = entry.getAsString();
                        if (id.startsWith("#")) {
                            ids.addAll(new TagKey<T>(f_203867_, new ResourceLocation(id.substring(1))).entries());
                        } else {
                            ids.add(new ResourceLocation(id).toString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ENTRIES.put(this, ids);
        return ids;
    }
}
