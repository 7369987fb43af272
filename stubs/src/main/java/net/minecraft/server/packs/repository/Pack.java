// Stand-in for Minecraft's Pack: made only when its metadata reads.
package net.minecraft.server.packs.repository;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public record Pack(String id, Component title) {
    @Nullable
    public static Pack m_245429_(String id, Component title, boolean required, ResourcesSupplier resources, PackType type,
            Position position, PackSource source) {
        // Only a readable description is needed here; Minecraft also requires pack_format in
        // pack.mcmeta.
        return resources.open(id).description() == null ? null : new Pack(id, title);
    }

    public enum Position {
        TOP, BOTTOM
    }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PathPackResources open(String id);
    }
}
