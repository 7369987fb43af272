/*
 * Decides from the configured trampling mode whether an entity stepping on farmland is stopped
 * from breaking it. VANILLA never stops it and NEVER always does.
 */
package tn.nightbeam.betterfarmingplus.farming;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

/** Whether stepping on farmland may break it. */
public final class Trampling {
    private Trampling() {}

    public static boolean prevent(Entity entity) {
        return switch (FarmingConfig.get().trampling()) {
            case VANILLA -> false;
            case NEVER -> true;
            // Only a living entity qualifies, and only while its main-hand stack passes the
            // harvest tool predicate.
            case WITH_TOOL -> entity instanceof LivingEntity living
                    && Harvesting.isHarvestTool(living.m_21205_());
        };
    }
}
