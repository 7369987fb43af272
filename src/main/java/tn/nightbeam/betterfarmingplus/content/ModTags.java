package tn.nightbeam.betterfarmingplus.content;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import tn.nightbeam.betterfarmingplus.BetterFarmingPlus;

/** Block tags used by the mod. */
public final class ModTags {
    /** Blocks to harvest even though they are not crop blocks. */
    public static final TagKey<Block> HARVESTABLE = TagKey.m_203882_(
            Registries.f_256747_, BetterFarmingPlus.id("harvestable"));

    /** Blocks the mod never harvests. */
    public static final TagKey<Block> NOT_HARVESTABLE = TagKey.m_203882_(
            Registries.f_256747_, BetterFarmingPlus.id("not_harvestable"));

    /** Blocks a sprinkler boosts. */
    public static final TagKey<Block> SPRINKLER_BOOSTED = TagKey.m_203882_(
            Registries.f_256747_, BetterFarmingPlus.id("sprinkler_boosted"));

    /**
     * NOT_HARVESTABLE is checked before HARVESTABLE, so a block in both tags is never harvested.
     */
    private ModTags() {}
}
