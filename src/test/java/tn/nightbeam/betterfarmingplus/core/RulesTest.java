/*
 * Tests Rules on plain strings, with String::equals as the same-kind check and a seed predicate.
 */
package tn.nightbeam.betterfarmingplus.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** The branches of the rules that the job tests don't reach. */
class RulesTest {

    @Test
    void fitsSplitsADropOverItsMaxAcrossSlotsAndRefusesWhatIsLeft() {
        // 68 fits: 4 top up the 60 to 64 and 64 fill the empty slot, while 69 leaves 1 over.
        List<Rules.Stack<String>> slots = List.of(new Rules.Stack<>("seed", 60, 64), new Rules.Stack<>(null, 0, 64));
        assertTrue(Rules.fits(slots, List.of(new Rules.Stack<>("seed", 68, 64)), String::equals));
        assertFalse(Rules.fits(slots, List.of(new Rules.Stack<>("seed", 69, 64)), String::equals));
        // Each incoming stack sees what earlier ones took: 4 seeds top up slot 0 and the fifth
        // takes the empty slot, so the wheat finds no room.
        assertFalse(Rules.fits(slots, List.of(new Rules.Stack<>("seed", 5, 64), new Rules.Stack<>("wheat", 1, 64)),
                String::equals));
    }

    @Test
    void takeSeedTakesOneAndDropsTheEmptiedStackOrFindsNone() {
        // The wheat is skipped and the single seed's stack is removed, so a second call finds no
        // seed.
        List<Rules.Stack<String>> drops = new ArrayList<>(List.of(new Rules.Stack<>("wheat", 1, 64),
                new Rules.Stack<>("seed", 1, 64)));
        assertTrue(Rules.takeSeed(drops, "seed"::equals));
        assertEquals(List.of(new Rules.Stack<>("wheat", 1, 64)), drops);
        assertFalse(Rules.takeSeed(drops, "seed"::equals));
    }

    @Test
    void aRequiredToolMatchesByIdOrTagAndAnEmptyHandNever() {
        // With a tool required, shears match by id and the hoe by tag, while the crops tag and a
        // null hand do not match. Without sneaking, the radius is the configured 2.
        FarmingConfig.Harvest harvest = new FarmingConfig.Harvest(true, List.of("minecraft:shears", "#minecraft:hoes"), 2, 1);
        assertTrue(Rules.mayHarvest(harvest, "minecraft:shears", Set.of()));
        assertTrue(Rules.mayHarvest(harvest, "minecraft:iron_hoe", Set.of("minecraft:hoes")));
        assertFalse(Rules.mayHarvest(harvest, "minecraft:wheat", Set.of("minecraft:crops")));
        assertFalse(Rules.mayHarvest(harvest, null, Set.of()));
        assertEquals(2, Rules.sweepRadius(harvest, "minecraft:shears", Set.of(), false));
    }
}
