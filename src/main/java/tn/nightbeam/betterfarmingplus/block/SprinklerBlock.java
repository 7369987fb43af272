/*
 * Defines the sprinkler block: a boolean ACTIVE state, a three-box shape, and a
 * SprinklerBlockEntity. On placement, ACTIVE comes from SprinklerBlockEntity.hasWater, unless the
 * config says water is not needed. After that the entity's serverTick keeps ACTIVE up to date. The
 * tickers split by side: the client branch only draws spray particles while ACTIVE is set, and the
 * other branch runs the entity's serverTick.
 */
package tn.nightbeam.betterfarmingplus.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

/**
 * Passive field helper: hydrates farmland and occasionally random-ticks the
 * crops in a configured square around it. When water is required it only
 * works with water below it (up to four blocks) or directly beside it.
 */
public class SprinklerBlock extends BaseEntityBlock {

    /**
     * Read by the client spray and written by placement and by SprinklerBlockEntity.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");

    /**
     * Union of three boxes centred on the block, in sixteenths: a 4 by 4 post up to height 9, a 10
     * by 10 brim from 9 to 12, and a 2 by 2 nozzle from 12 to 14.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(6, 0, 6, 10, 9, 10),     // waist
            Block.m_49796_(3, 9, 3, 13, 12, 13),    // brim
            Block.m_49796_(7, 12, 7, 9, 14, 9));    // nozzle

    public SprinklerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state starts inactive until placement or the entity sets ACTIVE.
        m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering ACTIVE here is what makes setting it on this block's states valid.
        builder.m_61104_(ACTIVE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Uses the same static water test that the entity applies on its ticks.
        boolean wet = SprinklerBlockEntity.hasWater(ctx.m_43725_(), ctx.m_8083_());
        // With needsWater false, the block is placed active even when dry. With needsWater true, a
        // dry placement gives ACTIVE false.
        return m_49966_().m_61124_(ACTIVE, wet || !FarmingConfig.get().sprinkler().needsWater());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The same shape is returned for every state, whether active or not.
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SprinklerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // The client ticker ignores the entity and only spawns particles. The other ticker casts
        // to ServerLevel and ticks the entity.
        if (level.m_5776_()) {
            return m_152132_(type, ModContent.SPRINKLER_ENTITY.get(), (lvl, pos, st, be) -> spray(lvl, pos, st));
        }
        return m_152132_(type, ModContent.SPRINKLER_ENTITY.get(),
                (lvl, pos, st, be) -> be.serverTick((ServerLevel) lvl, pos, st));
    }

    /** Client-side garden spray: a spinning fan plus droplets over the radius. */
    private static void spray(Level level, BlockPos pos, BlockState state) {
        // Sprays only while ACTIVE is set and only on even game ticks, which halves the particle
        // rate.
        if (!state.m_61143_(ACTIVE) || level.m_46467_() % 2 != 0) {
            return;
        }
        RandomSource rng = level.m_213780_();
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.9;
        double z = pos.m_123343_() + 0.5;
        // The base angle grows by 0.35 radians per tick, so the fan turns. The three jets sit 120
        // degrees apart, each with up to 0.4 radians of random offset.
        double spin = level.m_46467_() * 0.35;
        for (int i = 0; i < 3; i++) {
            double angle = spin + i * (Math.PI * 2 / 3) + rng.m_188500_() * 0.4;
            // Horizontal speed ranges from 0.18 to 0.30 and is split into x and z by the angle.
            // There is no vertical velocity.
            double speed = 0.18 + rng.m_188500_() * 0.12;
            level.m_7106_(ParticleTypes.f_123769_, x, y, z, Math.cos(angle) * speed, 0.0, Math.sin(angle) * speed);
        }
        // Clamped to at least 1, so a zero or negative radius still spreads droplets. With radius
        // 3, dx and dz fall between -3.5 and 3.5, reaching the outer edges of the outermost
        // columns.
        int radius = Math.max(1, FarmingConfig.get().sprinkler().radius());
        double dx = (rng.m_188500_() * 2.0 - 1.0) * (radius + 0.5);
        double dz = (rng.m_188500_() * 2.0 - 1.0) * (radius + 0.5);
        // One droplet per spray tick, spawned 0.4 to 1.0 above the jets' starting height.
        level.m_7106_(ParticleTypes.f_123804_, x + dx, y + 0.4 + rng.m_188500_() * 0.6, z + dz, 0.0, 0.0, 0.0);
    }
}
