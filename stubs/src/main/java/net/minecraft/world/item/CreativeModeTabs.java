// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<?> BUILDING_BLOCKS = ResourceKey.create("creative_mode_tab", "building_blocks");
    public static final ResourceKey<?> f_256791_ = ResourceKey.create("creative_mode_tab", "functional_blocks");
}
