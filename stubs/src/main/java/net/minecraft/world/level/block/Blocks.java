// Stand-in for Minecraft's Blocks: the vanilla blocks the jobs need.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block FARMLAND = register("farmland", new FarmBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.m_284310_()));
    /**
     * A plain block that reports water, unlike Minecraft's LiquidBlock with its level property.
     */
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public FluidState fluid() { return new FluidState(new ResourceLocation("water")); }
    });

    private static Block register(String id, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation(id), block);
    }
}
