/*
 * Lays out the crate screen's slots and exposes the crate's synced numbers to the screen. The menu
 * holds the crate slots first, then the player's main inventory, then the hotbar. The short
 * constructor gives a blank container and blank data of the expected sizes, which the synced
 * values then fill. harvested(), status() and radius() read data slots 0 to 3.
 */
package tn.nightbeam.betterfarmingplus.menu;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.content.ModContent;

public class FarmingCrateMenu extends AbstractContainerMenu {

    public static final int DATA_COUNT = 4;

    public static final int SLOTS_Y = 18;
    public static final int INVENTORY_Y = 96;

    private final Container container;
    private final ContainerData data;

    public FarmingCrateMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(FarmingCrateBlockEntity.SIZE), new SimpleContainerData(DATA_COUNT));
    }

    public FarmingCrateMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModContent.FARMING_CRATE_MENU.get(), containerId);
        m_38869_(container, FarmingCrateBlockEntity.SIZE);
        m_38886_(data, DATA_COUNT);
        this.container = container;
        this.data = data;
        container.m_5856_(inventory.f_35978_);

        // Crate slots take container indices 0 to 26 in a 9-wide grid, 18 pixels apart. For
        // example, row 1, col 8 is index 17 at x 152, y 36.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(container, col + row * 9, 8 + col * 18, SLOTS_Y + row * 18));
            }
        }
        // Inventory indices start at 9 because indices 0 to 8 are the hotbar, which is added last.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, INVENTORY_Y + row * 18));
            }
        }
        // The hotbar sits 58 pixels below the inventory's top edge, at y 154.
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, 8 + col * 18, INVENTORY_Y + 58));
        }

        m_38884_(data);
    }

    // The harvest count is split across two 16-bit data slots.
    public int harvested() {
        // Slot 0 gives the low half and slot 1 the high half. For example, slot 0 = 0x2345 and
        // slot 1 = 1 give 0x12345 (74565). Operator precedence already groups this as (a & 0xFFFF)
        // | (b << 16).
        return data.m_6413_(0) & 0xFFFF | data.m_6413_(1) << 16;
    }

    public int status() {
        return data.m_6413_(2);
    }

    public int radius() {
        return data.m_6413_(3);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        int crate = FarmingCrateBlockEntity.SIZE;
        // A stack from a crate slot is sent to the player's range, from the crate size up to the
        // end of the slot list, with the flag set to true. A stack from any player slot goes into
        // the crate range, from 0 up to the crate size. If nothing moves, the empty stack is
        // returned.
        if (index < crate) {
            if (!m_38903_(stack, crate, f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (!m_38903_(stack, 0, crate, false)) {
            return ItemStack.f_41583_;
        }
        // An emptied source slot is set to the empty stack. The copy taken before the move is what
        // gets returned.
        if (stack.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
    }
}
