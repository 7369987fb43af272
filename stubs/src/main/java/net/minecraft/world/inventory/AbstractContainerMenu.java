// Stand-in for Minecraft's AbstractContainerMenu: slots, data, shift-moves, comparator.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final List<ContainerData> data = new ArrayList<>();
    public final MenuType<?> type;
    public final int containerId;

    protected AbstractContainerMenu(@Nullable MenuType<?> type, int containerId) {
        this.type = type;
        this.containerId = containerId;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /**
     * Empty here; Minecraft's version returns or drops the item held on the cursor.
     */
    public void m_6877_(Player player) {}

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " < " + size);
        }
    }

    protected static void m_38886_(ContainerData data, int count) {
        if (data.m_6499_() < count) {
            throw new IllegalArgumentException("Container data count " + data.m_6499_() + " < " + count);
        }
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData data) { this.data.add(data); }

    // fills stacks of the same item in [start, end) first, then empty slots, from the end when reverse
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int n = start; n < end && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - (n - start) : n);
                ItemStack held = slot.m_7993_();
                int max = Math.min(stack.m_41741_(), slot.container.m_6893_());
                if (intoEmpty ? !held.m_41619_() : held.m_41619_() || !ItemStack.m_150942_(held, stack)) continue;
                int move = Math.min(stack.m_41613_(), max - held.m_41613_());
                if (move <= 0) continue;
                // Minecraft places into one empty slot and stops, but this keeps filling further
                // empty slots, and no slot refuses an item.
                if (intoEmpty) {
                    slot.m_269060_(stack.m_41620_(move));
                } else {
                    held.m_41769_(move);
                    stack.m_41774_(move);
                    slot.m_6654_();
                }
                moved = true;
            }
        }
        return moved;
    }

    // 1 for any item, plus 14 times how full the slots are on average, rounded down
    public static int m_38918_(@Nullable BlockEntity blockEntity) {
        if (!(blockEntity instanceof Container container)) return 0;
        float fullness = 0;
        boolean any = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            fullness += stack.m_41613_() / (float) Math.min(container.m_6893_(), stack.m_41741_());
            any = true;
        }
        return (int) Math.floor(fullness / container.m_6643_() * 14) + (any ? 1 : 0);
    }
}
