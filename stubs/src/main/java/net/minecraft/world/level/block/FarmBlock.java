// Stand-in for Minecraft's FarmBlock: moisture; trampled to dirt unless cancelled.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class FarmBlock extends Block {
    public static final IntegerProperty f_53243_ = IntegerProperty.create("moisture", 0, 7);

    public FarmBlock(BlockBehaviour.Properties properties) { super(properties); }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_53243_); }

    @Override
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float distance) {
        // Tramples on every fall, with none of Minecraft's server, distance-chance or entity
        // checks and no fall damage.
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(entity))) {
            level.m_7731_(pos, Blocks.DIRT.m_49966_(), 3);
        }
    }
}
