/*
 * Runs the crate's periodic harvest and exposes the results as a 27-slot container. serverTick
 * walks the configured square across three layers and asks Harvesting to harvest each harvestable
 * block, passing fits as the capacity test. A null result counts as "did not fit"; any other
 * result is merged into the slots by insert. Progress and status reach the menu through the data
 * view, with the harvested count split into two 16-bit halves. The items and the count persist in
 * the tag; status and lastHarvest are not saved.
 */
package tn.nightbeam.betterfarmingplus.block;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.core.Rules;
import tn.nightbeam.betterfarmingplus.farming.Harvesting;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;

/**
 * Autonomous field worker: harvests harvestable blocks in a configured square
 * around it and stores the drops in its 27 slots, stacking via the shared
 * {@link Rules} model. Config is read live, so radius and interval changes
 * land immediately.
 */
public class FarmingCrateBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {

    /**
     * Sizes items, SLOTS and the list of slots that fits models.
     */
    public static final int SIZE = 27;

    /** Status as seen by the client's GUI header. */
    public static final int STATUS_IDLE = 0;
    /**
     * Set when the last harvest happened fewer than WORKING_TICKS game ticks before the current
     * pass and nothing in that pass failed to fit.
     */
    public static final int STATUS_WORKING = 1;
    /** A harvest in the last pass produced drops that did not fit. */
    public static final int STATUS_FULL = 2;
    /** Ticks after the last harvest during which the crate shows working. */
    private static final long WORKING_TICKS = 200;

    /**
     * Each side is given the same array of all slots, 0 through 26.
     */
    private static final int[] SLOTS = IntStream.range(0, SIZE).toArray();

    /**
     * Every slot starts as ItemStack.f_41583_. m_142466_ replaces this whole list when loading.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(SIZE, ItemStack.f_41583_);
    /**
     * Counts successful harvests. It is saved as Harvested and sent to the menu as two 16-bit
     * halves.
     */
    private int harvested;
    /**
     * Recomputed at the end of every pass that gets past the interval check. It is not saved, so
     * after loading it reads STATUS_IDLE until the next pass.
     */
    private int status = STATUS_IDLE;
    /**
     * Starts far in the past so the working check stays false until the first harvest. Halving
     * MIN_VALUE keeps the subtraction in serverTick from overflowing: tick 1000 minus this value
     * is still a large positive number.
     */
    private long lastHarvest = Long.MIN_VALUE / 2;

    /**
     * Values are computed on every read, so index 3 always shows the radius from the current
     * config.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                // Low 16 bits, then the high bits through an unsigned shift. For example, 70000
                // gives 4464 at index 0 and 1 at index 1, so each index stays within 0..65535.
                case 0 -> harvested & 0xFFFF;
                case 1 -> harvested >>> 16;
                case 2 -> status;
                case 3 -> FarmingConfig.get().crate().radius();
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Read-only.
        }

        @Override
        public int m_6499_() {
            // Reports FarmingCrateMenu.DATA_COUNT entries. Any index not listed in the switch
            // reads as 0.
            return FarmingCrateMenu.DATA_COUNT;
        }
    };

    public FarmingCrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModContent.FARMING_CRATE_ENTITY.get(), pos, state);
    }

    public int harvested() {
        return harvested;
    }

    public int status() {
        return status;
    }

    public void serverTick(ServerLevel level, BlockPos pos) {
        FarmingConfig.Crate config = FarmingConfig.get().crate();
        // Adding the position's m_121878_ value shifts each crate's phase, so crates with the same
        // interval do not all run on the same tick. floorMod keeps negative sums in range. With an
        // interval of 20, a sum of 40 runs and a sum of 41 returns.
        if (Math.floorMod(level.m_46467_() + pos.m_121878_(), config.intervalTicks()) != 0) {
            return;
        }
        int before = harvested;
        boolean full = false;
        // Visits every column offset from Rules.square on three layers: one below, level with, and
        // one above the crate.
        for (int[] offset : Rules.square(config.radius())) {
            for (int dy = -1; dy <= 1; dy++) {
                BlockPos target = pos.m_7918_(offset[0], dy, offset[1]);
                // Skips the crate's own position if the square yields offset 0,0 on the middle
                // layer.
                if (target.equals(pos)) {
                    continue;
                }
                BlockState state = level.m_8055_(target);
                if (!Harvesting.isHarvestable(state)) {
                    continue;
                }
                // Passes null and ItemStack.f_41583_ as the middle arguments, and passes fits so
                // the drops can be tested against the slots before anything is stored.
                List<ItemStack> drops = Harvesting.harvest(level, target, state, null, ItemStack.f_41583_,
                        this::fits);
                // A null result inserts nothing and leaves the count unchanged. The scan still
                // continues, so later blocks whose drops do fit are collected in the same pass.
                if (drops == null) {
                    // The drops didn't fit: keep scanning.
                    full = true;
                    continue;
                }
                drops.forEach(this::insert);
                harvested++;
                level.m_8767_(ParticleTypes.f_123748_, target.m_123341_() + 0.5, target.m_123342_() + 0.5,
                        target.m_123343_() + 0.5, 4, 0.3, 0.3, 0.3, 0);
            }
        }
        // lastHarvest moves only on a pass that harvested something.
        if (harvested > before) {
            lastHarvest = level.m_46467_();
        }
        // FULL takes precedence over working. For example, with a harvest at tick 1000, a pass at
        // tick 1199 shows working (199 < 200), and the first pass at or after tick 1200 shows
        // idle.
        status = full ? STATUS_FULL
                : level.m_46467_() - lastHarvest < WORKING_TICKS ? STATUS_WORKING : STATUS_IDLE;
        // m_6596_ is called only when the count changed. A change of status alone does not trigger
        // it.
        if (harvested != before) {
            m_6596_();
        }
    }

    /** Fit test for one harvest job against the live 27 slots ({@link Rules#fits}). */
    private boolean fits(List<ItemStack> drops) {
        // Models the live slots: an empty slot becomes a null-item Stack with a cap of 64, and a
        // filled slot carries its count and max. Rules.fits then decides, using m_150942_ as the
        // match test. items itself is not modified here.
        List<Rules.Stack<ItemStack>> slots = new ArrayList<>(SIZE);
        for (ItemStack stack : items) {
            slots.add(stack.m_41619_()
                    ? new Rules.Stack<>(null, 0, 64)
                    : new Rules.Stack<>(stack, stack.m_41613_(), stack.m_41741_()));
        }
        List<Rules.Stack<ItemStack>> incoming = new ArrayList<>();
        for (ItemStack drop : drops) {
            // Each drop becomes one incoming Stack with its own count and max.
            incoming.add(new Rules.Stack<>(drop, drop.m_41613_(), drop.m_41741_()));
        }
        return Rules.fits(slots, incoming, ItemStack::m_150942_);
    }

    /**
     * Two passes over rest, which comes from drop.m_41777_(). The first tops up matching non-empty
     * stacks, and the second fills empty slots in order. For example, 10 items against a matching
     * slot holding 60 of 64: 4 merge into that slot and 6 go to the first empty slot. Anything
     * still left after both passes is not stored.
     */
    private void insert(ItemStack drop) {
        ItemStack rest = drop.m_41777_();
        // Merge into existing stacks first, then take empty slots.
        for (int i = 0; i < SIZE && !rest.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            if (slot.m_41619_() || !ItemStack.m_150942_(slot, rest)) {
                continue;
            }
            // The room left in the slot caps the move. A slot that is already at its max gives 0
            // and is left alone.
            int move = Math.min(rest.m_41613_(), slot.m_41741_() - slot.m_41613_());
            if (move > 0) {
                slot.m_41769_(move);
                rest.m_41774_(move);
            }
        }
        for (int i = 0; i < SIZE && !rest.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                // Each empty slot takes at most one max-size stack split off rest.
                items.set(i, rest.m_41620_(Math.min(rest.m_41613_(), rest.m_41741_())));
            }
        }
    }

    // --- persistence ---------------------------------------------------------

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The list is rebuilt at m_6643_() size before reading, so slots missing from the tag end
        // up empty instead of keeping earlier contents.
        this.items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, this.items);
        this.harvested = tag.m_128451_("Harvested");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, this.items);
        tag.m_128405_("Harvested", harvested);
    }

    // --- container -----------------------------------------------------------

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.better_farming_plus.farming_crate");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int windowId, Inventory inventory) {
        // The menu receives this container and the live data view.
        return new FarmingCrateMenu(windowId, inventory, this, data);
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack removed = ContainerHelper.m_18969_(items, slot, amount);
        // m_6596_ is called only when the removal actually took items.
        if (!removed.m_41619_()) {
            m_6596_();
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // Unlike m_7407_, this removal does not call m_6596_.
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Stores the given stack object itself and then trims it to m_6893_() if it is larger, so
        // the caller's reference sees the trim too.
        items.set(slot, stack);
        if (stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        // Empties every slot without calling m_6596_.
        items.clear();
    }

    @Override
    public int m_6643_() {
        return SIZE;
    }

    @Override
    public int[] m_7071_(Direction side) {
        return SLOTS;
    }

    @Override
    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction side) {
        return false; // harvest output only; hoppers/pipes can drain it.
    }

    @Override
    public boolean m_7157_(int slot, ItemStack stack, Direction side) {
        // Any slot can be extracted from any side, with no check of the item or the direction.
        return true;
    }
}
