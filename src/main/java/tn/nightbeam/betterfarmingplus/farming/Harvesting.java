package tn.nightbeam.betterfarmingplus.farming;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModTags;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.core.Rules;

/**
 * Shared harvesting: recognizing a harvestable block and performing a harvest the way vanilla
 * would have, just in bulk.
 */
public final class Harvesting {
    /** Level event 2001: block break particles and sound. */
    private static final int BREAK_EFFECTS = 2001;

    private Harvesting() {}

    /** The block's {@code age} property, or {@code null} when it has none. */
    @Nullable
    public static IntegerProperty age(BlockState state) {
        // Only a property named exactly "age" of integer type counts; any other property name
        // makes the block unharvestable.
        Property<?> age = state.m_60734_().m_49965_().m_61081_("age");
        return age instanceof IntegerProperty ints ? ints : null;
    }

    /** Whether a right-click or a crate should harvest this block on its own. */
    public static boolean isHarvestable(BlockState state) {
        IntegerProperty ageProperty = age(state);
        if (ageProperty == null) return false;
        if (state.m_204336_(ModTags.NOT_HARVESTABLE)) return false;
        // skip blocks that have no item form
        if (state.m_60734_().m_5456_() == Items.f_41852_) return false;

        boolean crop = state.m_60734_() instanceof CropBlock || state.m_204336_(ModTags.HARVESTABLE);
        if (!crop) return false;

        // Ripeness means the highest value the age property allows, so it is not fixed at 7; an
        // empty value set falls back to 0.
        int maxAge = ageProperty.m_6908_().stream().mapToInt(Integer::intValue).max().orElse(0);
        return state.m_61143_(ageProperty) == maxAge;
    }

    /**
     * Harvests one ripe crop once {@code accept} agrees to its drops.
     *
     * <p>{@code accept} receives the drops after one seed has been taken out for replanting.
     * Only when it returns {@code true} is the crop replanted, or broken when no seed dropped.
     *
     * @return the drops {@code accept} agreed to, or {@code null} when the crop was left untouched —
     *         not harvestable, or refused
     */
    @Nullable
    public static List<ItemStack> harvest(ServerLevel level, BlockPos pos, BlockState state,
            @Nullable Entity looter, ItemStack tool, Predicate<List<ItemStack>> accept) {
        if (!isHarvestable(state)) return null;
        IntegerProperty ageProperty = age(state);

        // the tool's enchantments apply as they do when the block is broken
        List<ItemStack> dropped = new ArrayList<>(Block.m_49874_(state, level, pos, null, looter, tool));

        Item seed = state.m_60734_().m_5456_();
        List<Rules.Stack<ItemStack>> kinds = new ArrayList<>();
        for (ItemStack drop : dropped) {
            if (!drop.m_41619_()) kinds.add(new Rules.Stack<>(drop, drop.m_41613_(), drop.m_41741_()));
        }
        // takeSeed removes one matching seed from the list and reports whether it found one to
        // replant with.
        boolean replant = Rules.takeSeed(kinds, kind -> kind.m_150930_(seed));

        List<ItemStack> drops = new ArrayList<>();
        for (Rules.Stack<ItemStack> kind : kinds) drops.add(kind.kind().m_255036_(kind.count()));

        // Nothing in the world changes before this check, so a refused harvest leaves the crop
        // exactly as it was.
        if (!accept.test(drops)) return null;

        level.m_46796_(BREAK_EFFECTS, pos, Block.m_49956_(state));
        if (replant) {
            // Flag 3 updates neighbours and sends the change to clients, and the same state is
            // kept with its age reset to 0.
            level.m_7731_(pos, state.m_61124_(ageProperty, 0), 3);
        } else {
            level.m_7471_(pos, false);
        }
        level.m_142346_(looter, GameEvent.f_157792_, pos);
        return drops;
    }

    /**
     * Harvests a right-click area around the clicked block, bounded by the configured tool
     * predicate and the tool's own durability.
     *
     * @return how many crops were harvested
     */
    public static int onUse(ServerPlayer player, InteractionHand hand, BlockPos clicked) {
        // Off-hand clicks and spectators are ignored, so only one harvest runs per click.
        if (hand != InteractionHand.MAIN_HAND || player.m_5833_()) return 0;
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(clicked);
        if (!isHarvestable(state)) return 0;

        FarmingConfig.Harvest config = FarmingConfig.get().harvest();
        ItemStack main = player.m_21205_();
        String toolId = main.m_41619_() ? null : itemId(main);
        Set<String> toolTags = tags(main);

        // the held item must be allowed to harvest at all
        if (!Rules.mayHarvest(config, toolId, toolTags)) return 0;
        int radius = Rules.sweepRadius(config, toolId, toolTags, player.m_6144_());

        int harvested = 0;
        // Offsets cover a square on the clicked block's Y level only, so crops on other heights
        // are skipped.
        for (int[] offset : Rules.square(radius)) {
            BlockPos pos = clicked.m_7918_(offset[0], 0, offset[1]);
            BlockState at = level.m_8055_(pos);
            // vanilla's own payout: the crop's loot table with the tool applied
            List<ItemStack> drops = harvest(level, pos, at, player, main, offered -> true);
            if (drops == null) continue;
            drops.forEach(drop -> Block.m_49840_(level, pos, drop));
            harvested++;

            // each harvested crop wears the main-hand tool
            if (main.m_41619_() || config.toolDamage() <= 0 || !main.m_41763_()) continue;
            main.m_41622_(config.toolDamage(), player,
                    broken -> broken.m_21166_(EquipmentSlot.MAINHAND));
            // The crop harvested by the breaking hit still counts, so the returned total includes
            // it.
            if (main.m_41619_()) break;   // the tool broke: the sweep ends here
        }

        if (harvested > 0) {
            // swing the arm
            player.m_21011_(hand, true);
        }
        return harvested;
    }

    /** Whether the stack satisfies the harvest tool predicate. */
    public static boolean isHarvestTool(ItemStack stack) {
        return !stack.m_41619_()
                && Rules.matches(FarmingConfig.get().harvest().tools(), itemId(stack), tags(stack));
    }

    private static String itemId(ItemStack stack) {
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
    }

    private static Set<String> tags(ItemStack stack) {
        // Tag ids are compared as plain strings, in the same form as itemId.
        return stack.m_204131_().map(tag -> tag.f_203868_().toString()).collect(Collectors.toSet());
    }
}
