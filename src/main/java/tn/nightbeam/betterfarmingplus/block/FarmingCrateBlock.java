/*
 * Defines the crate block, which owns a FarmingCrateBlockEntity. ModContent.CRATE_FACTORY creates
 * the entity. Using the block opens the entity as a menu, and removing the block spills the
 * entity's stored stacks. The ticker hook binds the entity's serverTick. m_6782_ returns a value
 * that AbstractContainerMenu.m_38918_ derives from whatever block entity sits at the position.
 */
package tn.nightbeam.betterfarmingplus.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModContent;

public class FarmingCrateBlock extends BaseEntityBlock {

    public FarmingCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Construction goes through ModContent.CRATE_FACTORY instead of a constructor call here.
        return ModContent.CRATE_FACTORY.m_155267_(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hitResult) {
        // Acts only when level.m_5776_() is false and the entity at pos is a MenuProvider. The
        // crate entity qualifies because BaseContainerBlockEntity implements MenuProvider.
        if (!level.m_5776_() && level.m_7702_(pos) instanceof MenuProvider menu) {
            player.m_5893_(menu);
        }
        // The returned result depends only on the m_5776_ flag, not on whether a menu was opened.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the new state belongs to a different block. A change between states of
        // this same block skips the spill and the super call.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof FarmingCrateBlockEntity crate) {
                // Drops every stored stack at pos. The m_46717_ call follows, and both happen
                // before super.m_6810_ while the crate can still be looked up.
                Containers.m_19002_(level, pos, crate);
                level.m_46717_(pos, this);
            }
            super.m_6810_(state, level, pos, newState, moved);
        }
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        return AbstractContainerMenu.m_38918_(level.m_7702_(pos));
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // No ticker is returned when m_5776_ is true. Otherwise m_152132_ binds serverTick only
        // when type matches FARMING_CRATE_ENTITY, which is why the ServerLevel cast sits in this
        // branch.
        if (level.m_5776_()) {
            return null;
        }
        return m_152132_(type, ModContent.FARMING_CRATE_ENTITY.get(),
                (lvl, pos, st, crate) -> crate.serverTick((ServerLevel) lvl, pos));
    }
}
