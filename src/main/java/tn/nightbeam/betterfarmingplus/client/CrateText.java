/*
 * Turns a crate status code and counts into translated text components and colours. Any status
 * other than working or full falls back to the idle key and grey, so an unknown code still
 * renders.
 */
package tn.nightbeam.betterfarmingplus.client;

import net.minecraft.network.chat.Component;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;

/** Texts and colours for the crate screen. */
public final class CrateText {
    private CrateText() {}

    public static Component status(int status) {
        String key = switch (status) {
            case FarmingCrateBlockEntity.STATUS_WORKING -> "gui.better_farming_plus.crate.working";
            case FarmingCrateBlockEntity.STATUS_FULL -> "gui.better_farming_plus.crate.full";
            default -> "gui.better_farming_plus.crate.idle";
        };
        return Component.m_237115_(key);
    }

    public static int statusColor(int status) {
        return switch (status) {
            case FarmingCrateBlockEntity.STATUS_WORKING -> 0xFF3F6B2A;
            case FarmingCrateBlockEntity.STATUS_FULL -> 0xFFB02E26;
            default -> 0xFF404040;
        };
    }

    /**
     * The count is grouped by the default locale before it becomes the translation argument, so
     * 12345 becomes "12,345" in English.
     */
    public static Component harvested(int count) {
        return Component.m_237110_("gui.better_farming_plus.crate.harvested",
                String.format("%,d", count));
    }

    public static Component area(int radius) {
        // Radius 2 gives a side of 2*2+1 = 5, so the text receives 5 and 5. Radius 0 gives 1 by 1.
        int side = radius * 2 + 1;
        return Component.m_237110_("gui.better_farming_plus.crate.area", side, side);
    }
}
