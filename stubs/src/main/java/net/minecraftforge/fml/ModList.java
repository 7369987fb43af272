// Stand-in for Forge's ModList: a mod's files, where its classes were loaded from.
package net.minecraftforge.fml;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, Path> roots = new HashMap<>();

    public static ModList get() { return INSTANCE; }

    /**
     * Forge fills this list itself while loading and has no such add.
     */
    public void add(String modId, Class<?> modClass) throws URISyntaxException {
        roots.put(modId, Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI()));
    }

    public ModFile getModFileById(String modId) {
        return roots.containsKey(modId) ? new ModFile(roots.get(modId)) : null;
    }

    // the mod file and its info in one
    public record ModFile(Path root) {
        public ModFile getFile() { return this; }
        public Path findResource(String... path) { return root.resolve(String.join("/", path)); }
    }
}
