// Stand-in for Minecraft's Player: slot 0 is the main hand; the open menu.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    public Component menuTitle;
    private int containerCounter;

    public Player(Level level) { super(level); }
    /**
     * Always slot 0 here, while Minecraft uses the selected hotbar slot.
     */
    @Override public ItemStack m_21205_() { return inventory.m_8020_(0); }

    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        // The counter never wraps here; Minecraft's ServerPlayer cycles ids from 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        menuTitle = provider.getDisplayName();
        return OptionalInt.of(containerCounter);
    }
}
