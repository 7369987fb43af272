// Stand-in for Minecraft's ContainerHelper: items saved by id.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    public static ItemStack m_18969_(List<ItemStack> items, int slot, int amount) {
        boolean valid = slot >= 0 && slot < items.size() && amount > 0;
        return valid ? items.get(slot).m_41620_(amount) : ItemStack.f_41583_;
    }

    public static ItemStack m_18966_(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    /**
     * Slot and Count are saved as ints rather than Minecraft's bytes, and no item tag is kept.
     */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        List<CompoundTag> saved = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", i);
            item.put("id", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
            item.m_128405_("Count", stack.m_41613_());
            saved.add(item);
        }
        tag.put("Items", saved);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        if (!(tag.get("Items") instanceof List<?> saved)) return;
        for (Object entry : saved) {
            CompoundTag item = (CompoundTag) entry;
            // There is no range check here, so an out-of-range Slot throws; Minecraft skips such
            // entries.
            items.set(item.m_128451_("Slot"), new ItemStack(
                    BuiltInRegistries.f_257033_.get(new ResourceLocation((String) item.get("id"))), item.m_128451_("Count")));
        }
    }
}
