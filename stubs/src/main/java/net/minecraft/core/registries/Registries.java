// Stand-in for Minecraft's Registries: registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class Registries {
    public static final ResourceKey<Registry<Block>> f_256747_ = ResourceKey.create("root", "block");
    public static final ResourceKey<Registry<Item>> f_256913_ = ResourceKey.create("root", "item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = ResourceKey.create("root", "block_entity_type");
    public static final ResourceKey<Registry<MenuType<?>>> f_256798_ = ResourceKey.create("root", "menu");
    public static final ResourceKey<Registry<Fluid>> FLUID = ResourceKey.create("root", "fluid");
}
