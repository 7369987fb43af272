/*
 * The Forge crate block entity adds nothing to FarmingCrateBlockEntity and passes position and
 * state straight to its constructor.
 */
package tn.nightbeam.betterfarmingplus.forge;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;

/** The crate's block entity on Forge. */
public class ForgeFarmingCrateBlockEntity extends FarmingCrateBlockEntity {

    public ForgeFarmingCrateBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
