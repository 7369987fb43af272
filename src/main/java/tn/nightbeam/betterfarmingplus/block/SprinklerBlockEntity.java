package tn.nightbeam.betterfarmingplus.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.content.ModTags;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.core.Rules;

/**
 * Server-side worker for {@link SprinklerBlock}: refreshes the {@code active}
 * blockstate (drives the spray) and, when watered, moistens farmland and
 * random-ticks nearby crops on the configured interval. All tunables come from
 * {@link FarmingConfig} every tick — config changes apply live.
 */
public class SprinklerBlockEntity extends BlockEntity {

    /** How many blocks below the sprinkler are searched for water. */
    public static final int WATER_DEPTH = 4;

    public SprinklerBlockEntity(BlockPos pos, BlockState state) {
        super(ModContent.SPRINKLER_ENTITY.get(), pos, state);
    }

    /** Water below (up to four blocks) or directly beside the sprinkler. */
    public static boolean hasWater(BlockGetter level, BlockPos pos) {
        // Checks one to four blocks straight down, then the four horizontal neighbours only; water
        // above or diagonal doesn't count.
        for (int depth = 1; depth <= WATER_DEPTH; depth++) {
            if (level.m_6425_(pos.m_6625_(depth)).m_205070_(FluidTags.f_13131_)) {
                return true;
            }
        }
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (level.m_6425_(pos.m_121945_(direction)).m_205070_(FluidTags.f_13131_)) {
                return true;
            }
        }
        return false;
    }

    public void serverTick(ServerLevel level, BlockPos pos, BlockState state) {
        FarmingConfig.Sprinkler config = FarmingConfig.get().sprinkler();
        // Staggered by position like the crate, so sprinklers spread their work across ticks.
        if (Math.floorMod(level.m_46467_() + pos.m_121878_(), config.intervalTicks()) != 0) {
            return;
        }
        boolean watered = !config.needsWater() || hasWater(level, pos);
        // Writes the block state only when it changes; flag 3 notifies neighbours and syncs
        // clients so the spray starts or stops.
        if (state.m_61143_(SprinklerBlock.ACTIVE) != watered) {
            level.m_7731_(pos, state.m_61124_(SprinklerBlock.ACTIVE, watered), 3);
        }
        if (watered) {
            water(level, pos, config);
        }
    }

    /** Returns the number of crops that received a random tick. */
    public static int water(ServerLevel level, BlockPos pos, FarmingConfig.Sprinkler config) {
        int boosted = 0;
        for (int[] column : Rules.square(config.radius())) {
            // Farmland is checked two below to one above; the dy >= -1 test keeps crop boosts to
            // the upper three layers.
            for (int dy = -2; dy <= 1; dy++) {
                BlockPos at = pos.m_7918_(column[0], dy, column[1]);
                BlockState state = level.m_8055_(at);

                // Farmland is only written when below full moisture 7, so dry spots are topped up
                // without needless updates.
                if (config.hydrateFarmland() && state.m_60734_() instanceof FarmBlock
                        && state.m_61143_(FarmBlock.f_53243_) < 7) {
                    // Flag 2 sends the change to clients without notifying neighbours.
                    level.m_7731_(at, state.m_61124_(FarmBlock.f_53243_, 7), 2);
                } else if (dy >= -1 && state.m_204336_(ModTags.SPRINKLER_BOOSTED)
                        && state.m_60823_() && level.m_213780_().m_188500_() < config.growthChance()) {
                    // One call == one random tick in vanilla.
                    state.m_222972_(level, at, level.m_213780_());
                    boosted++;
                }
            }
        }
        return boosted;
    }
}
