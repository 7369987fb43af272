package tn.nightbeam.betterfarmingplus.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

/** Loader-free rules shared by the blocks and harvesting. */
public final class Rules {

    private Rules() {}

    /** A stack of one kind; kind {@code null} is an empty slot. */
    public record Stack<T>(T kind, int count, int max) {}

    /** Every {dx, dz} within radius, the centre first, so the clicked crop goes first. */
    public static List<int[]> square(int radius) {
        // Gives (2r+1)² offsets, so radius 4 gives 81; radius 0 or a negative radius gives only
        // the centre.
        List<int[]> offsets = new ArrayList<>();
        offsets.add(new int[] {0, 0});
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx != 0 || dz != 0) offsets.add(new int[] {dx, dz});
            }
        }
        return offsets;
    }

    /**
     * Whether all incoming stacks fit, filled as the crate fills them: onto the same kind up to each slot's max,
     * then into empty slots, at most the incoming stack's max a slot.
     */
    public static <T> boolean fits(List<Stack<T>> slots, List<Stack<T>> incoming, BiPredicate<T, T> same) {
        // Works on a copy; the caller's list is never changed.
        List<Stack<T>> filled = new ArrayList<>(slots);
        for (Stack<T> in : incoming) {
            int rest = in.count();
            for (int i = 0; i < filled.size() && rest > 0; i++) {
                Stack<T> slot = filled.get(i);
                // Empty slots wait for the second pass, so stacks of the same kind fill first.
                if (slot.kind() == null || !same.test(slot.kind(), in.kind())) continue;
                int move = Math.min(rest, slot.max() - slot.count());
                if (move <= 0) continue;
                filled.set(i, new Stack<>(slot.kind(), slot.count() + move, slot.max()));
                rest -= move;
            }
            for (int i = 0; i < filled.size() && rest > 0; i++) {
                if (filled.get(i).kind() != null) continue;
                // Example: one seed slot at 60/64 plus one empty slot takes 68 seeds, 4 on top and
                // 64 in the empty slot.
                int move = Math.min(rest, in.max());
                filled.set(i, new Stack<>(in.kind(), move, in.max()));
                rest -= move;
            }
            // Later incoming stacks see the slots filled by earlier ones; one that doesn't fit
            // fails the whole batch.
            if (rest > 0) return false;
        }
        return true;
    }

    /** Takes one from the first stack whose kind is a seed, dropping the stack at 0; true when one was taken. */
    public static <T> boolean takeSeed(List<Stack<T>> kinds, Predicate<T> isSeed) {
        for (int i = 0; i < kinds.size(); i++) {
            Stack<T> stack = kinds.get(i);
            if (!isSeed.test(stack.kind())) continue;
            if (stack.count() > 1) {
                kinds.set(i, new Stack<>(stack.kind(), stack.count() - 1, stack.max()));
            } else {
                // Returning right after the removal keeps the index loop sound; the list must be
                // mutable.
                kinds.remove(i);
            }
            return true;
        }
        return false;
    }

    /** {@code #ns:path} matches that tag, any other entry the item's id; an empty hand matches nothing. */
    public static boolean matches(List<String> patterns, @Nullable String itemId, Set<String> tags) {
        if (itemId == null) return false;
        // A tag pattern is compared without its '#'; an id must equal the item's id exactly.
        return patterns.stream().anyMatch(pattern -> pattern.startsWith("#")
                ? tags.contains(pattern.substring(1))
                : pattern.equals(itemId));
    }

    /** The held item may harvest unless a tool is required and it isn't one. */
    public static boolean mayHarvest(FarmingConfig.Harvest harvest, @Nullable String toolId, Set<String> tags) {
        // With requireTool off, anything may harvest, an empty hand included.
        return !harvest.requireTool() || matches(harvest.tools(), toolId, tags);
    }

    /** The configured radius for a harvest tool; 0 when sneaking or for any other item. */
    public static int sweepRadius(FarmingConfig.Harvest harvest, @Nullable String toolId, Set<String> tags,
            boolean sneaking) {
        // Ignores requireTool: a listed tool sweeps even when tools aren't required.
        return !sneaking && matches(harvest.tools(), toolId, tags) ? harvest.radius() : 0;
    }
}
