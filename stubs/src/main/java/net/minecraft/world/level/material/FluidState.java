// Stand-in for Minecraft's FluidState: a fluid id or none.
package net.minecraft.world.level.material;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record FluidState(@Nullable ResourceLocation fluid) {
    public static final FluidState EMPTY = new FluidState(null);

    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(fluid); }
}
