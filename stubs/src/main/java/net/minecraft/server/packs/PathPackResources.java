// Stand-in for Minecraft's PathPackResources: only pack.mcmeta is read.
package net.minecraft.server.packs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

import com.google.gson.JsonParser;

public class PathPackResources {
    private final Path root;

    public PathPackResources(String name, Path root, boolean builtin) { this.root = root; }

    // pack.mcmeta's pack.description, or null when it can't be read
    @Nullable
    public String description() {
        try {
            return JsonParser.parseString(Files.readString(root.resolve("pack.mcmeta"))).getAsJsonObject()
                    .getAsJsonObject("pack").get("description").getAsString();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
