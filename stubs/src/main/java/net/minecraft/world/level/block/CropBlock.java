// Stand-in for Minecraft's CropBlock, as wheat: age 0-7, grows on a random tick.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) { super(properties); }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(AGE); }
    @Override public boolean isRandomlyTicking(BlockState state) { return state.m_61143_(AGE) < 7; }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Grows one age on every call, with none of Minecraft's light check or moisture-based
        // chance.
        if (isRandomlyTicking(state)) level.m_7731_(pos, state.m_61124_(AGE, state.m_61143_(AGE) + 1), 2);
    }

    @Override
    public List<ItemStack> drops(BlockState state) {
        // Fixed counts, while Minecraft's loot table gives a random number of extra seeds.
        return state.m_61143_(AGE) == 7
                ? List.of(new ItemStack(Items.WHEAT), new ItemStack(m_5456_(), 2))
                : List.of(new ItemStack(m_5456_()));
    }
}
