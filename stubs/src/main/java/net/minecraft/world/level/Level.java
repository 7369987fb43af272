// Stand-in for Minecraft's Level: blocks and block entities in maps, ticks, dropped items.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /**
     * The fixed seed, unlike Minecraft's, makes random ticks repeat between runs.
     */
    private final RandomSource random = new RandomSource(42);
    private final boolean clientSide;
    private long time;
    public final List<ItemStack> dropped = new ArrayList<>();
    public int particles;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }

    // the old block's onRemove still sees its block entity
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof BaseEntityBlock block && !blockEntities.containsKey(pos)) {
            BlockEntity blockEntity = block.m_142194_(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /**
     * Always writes air and ignores moving, whereas Minecraft's writes the fluid's own block, so
     * water stays water.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
    /**
     * These three do nothing here, while Minecraft's send level events, notify game-event
     * listeners and update neighbours.
     */
    public void m_46796_(int event, BlockPos pos, int data) {}
    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {}
    public void m_46717_(BlockPos pos, Block block) {}

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles++;
    }

    public long m_46467_() { return time; }
    public RandomSource m_213780_() { return random; }
    public boolean m_5776_() { return clientSide; }

    @SuppressWarnings("unchecked")
    public void tick() {
        time++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockPos pos = blockEntity.getBlockPos();
            BlockState state = m_8055_(pos);
            if (blockEntities.get(pos) != blockEntity || !(state.m_60734_() instanceof BaseEntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker =
                    block.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        }
    }
}
