/*
 * Boots the mod through Loader.boot into the test's temporary directory, sometimes after writing a
 * config file first. Each test then plays one feature through Game and the level: right-click
 * harvesting, trampling, the crate's automatic harvest, its menu, storage and screen, the
 * sprinkler, and the indicator pack. JUnit makes a new instance per test method, so the level,
 * origin and player start fresh, while the config is read again from dir/config on every boot.
 * Helpers build wheat on farmland, read crop ages, advance the level one tick at a time and total
 * wheat and seeds over stacks.
 */
package tn.nightbeam.betterfarmingplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;

import standin.Game;
import standin.Loader;
import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.block.SprinklerBlock;
import tn.nightbeam.betterfarmingplus.client.FarmingCrateScreen;
import tn.nightbeam.betterfarmingplus.client.IndicatorPack;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.forge.BetterFarmingPlusForge;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;

/** Each job from the stand-in loader's start, through the game's events and ticks. */
class JobsTest {
    /**
     * JUnit gives each test a new empty directory; config files go under its config folder and
     * options.txt sits at its root.
     */
    @TempDir
    Path dir;

    private final ServerLevel level = new ServerLevel();
    private final BlockPos origin = at(0, 0, 0);
    private final ServerPlayer player = new ServerPlayer(level);

    /**
     * An empty config writes no file, so the first boot's load creates it with every default. Any
     * other text becomes the whole file, and keys it leaves out keep their defaults.
     */
    private void boot(Dist dist, String config) throws Exception {
        if (!config.isEmpty()) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/" + FarmingConfig.FILE), config);
        }
        Loader.boot(BetterFarmingPlusForge.class, dir, dist);
    }

    /**
     * Offsets from the origin at height 64, so at(2, 0, 0) is (2, 64, 0).
     */
    private static BlockPos at(int dx, int dy, int dz) {
        return new BlockPos(dx, 64 + dy, dz);
    }

    /**
     * Wheat is set with its FARMLAND at pos.m_6625_(1); the tests treat age 7 as ripe.
     */
    private void crop(BlockPos pos, int age) {
        level.m_7731_(pos.m_6625_(1), Blocks.FARMLAND.m_49966_(), 3);
        level.m_7731_(pos, Blocks.WHEAT.m_49966_().m_61124_(CropBlock.AGE, age), 3);
    }

    private int age(BlockPos pos) {
        return level.m_8055_(pos).m_61143_(CropBlock.AGE);
    }

    /**
     * One level tick per step, so ticks(20) runs exactly one default crate interval of 20.
     */
    private void ticks(int count) {
        for (int tick = 0; tick < count; tick++) level.tick();
    }

    /**
     * Places the crate item at origin through Game and returns the block entity found there.
     */
    private FarmingCrateBlockEntity placeCrate() {
        Game.place(level, origin, (BlockItem) ModContent.FARMING_CRATE_ITEM.get());
        return (FarmingCrateBlockEntity) level.m_7702_(origin);
    }

    /**
     * Opens the crate with a main-hand right-click and expects the player's open container to be
     * its menu.
     */
    private FarmingCrateMenu openCrate() {
        placeCrate();
        Game.rightClick(player, InteractionHand.MAIN_HAND, origin);
        return (FarmingCrateMenu) player.containerMenu;
    }

    /**
     * The stack goes into inventory slot 0 whichever hand is named. Later tests read damage from
     * the stack they passed, which relies on slot 0 keeping that instance.
     */
    private InteractionResult click(ItemStack held, InteractionHand hand, BlockPos pos) {
        player.inventory.m_6836_(0, held);
        return Game.rightClick(player, hand, pos);
    }

    /**
     * Gives [wheat, seeds] totals over the stacks; for example, drops of 2 wheat, 1 wheat and 3
     * seeds give [3, 3].
     */
    private static List<Integer> counts(List<ItemStack> stacks) {
        return Stream.of(Items.WHEAT, Items.WHEAT_SEEDS).map(item -> stacks.stream().filter(stack -> stack.m_150930_(item))
                .mapToInt(ItemStack::m_41613_).sum()).toList();
    }

    @Test
    void startRegistersContentTabAndScreen() throws Exception {
        // Only a CLIENT boot registers the screen, and MenuScreens.create returns null for a menu
        // type with no constructor, so the last assertion needs this dist.
        boot(Dist.CLIENT, "");
        // items holds ids, not items; the same two ids must key the block, block-entity type and
        // menu registries.
        var items = Stream.of("farming_crate", "sprinkler").map(path -> BetterFarmingPlus.id(path)).toList();
        assertEquals(List.of(ModContent.FARMING_CRATE.get(), ModContent.SPRINKLER.get()),
                items.stream().map(BuiltInRegistries.BLOCK::get).toList());
        assertEquals(List.of(ModContent.FARMING_CRATE_ENTITY.get(), ModContent.SPRINKLER_ENTITY.get()),
                items.stream().map(BuiltInRegistries.BLOCK_ENTITY_TYPE::get).toList());
        // The tab must list the f_257033_ entries for both ids, crate first, and BUILDING_BLOCKS
        // must get an empty list.
        assertEquals(items.stream().map(BuiltInRegistries.f_257033_::get).toList(), Loader.TABS.get(CreativeModeTabs.f_256791_));
        assertSame(ModContent.FARMING_CRATE_MENU.get(), BuiltInRegistries.MENU.get(items.get(0)));
        assertEquals(List.of(), Loader.TABS.get(CreativeModeTabs.BUILDING_BLOCKS));
        FarmingCrateMenu menu = new FarmingCrateMenu(1, player.inventory);
        assertInstanceOf(FarmingCrateScreen.class, MenuScreens.create(menu, null, null));
    }

    @Test
    void configIsWrittenWithDefaultsThenEditedValuesAreUsedAndBadOnesFallBack() throws Exception {
        boot(Dist.DEDICATED_SERVER, "");
        Path file = dir.resolve("config/" + FarmingConfig.FILE);
        String written = Files.readString(file);
        // There are 13 key=value lines, one per default key; the file is written only because the
        // first boot found none.
        assertEquals(13, written.lines().filter(line -> line.contains("=")).count());
        assertTrue(written.contains("crate.radius=4\n") && written.contains("harvest.tools=#minecraft:hoes\n"));
        // String.replace changes every match. Both crate.radius and sprinkler.radius become 2
        // while harvest.radius=1 is untouched, only crate.intervalTicks becomes 0 because the
        // sprinkler's is 40, and harvestIndicators becomes yes.
        Files.writeString(file, written.replace("radius=4", "radius=2").replace("intervalTicks=20", "intervalTicks=0")
                .replace("harvestIndicators=true", "harvestIndicators=yes"));
        boot(Dist.DEDICATED_SERVER, "");
        // The edited radius loads. The value 0 fails the at-least-one-tick check and yes is
        // neither true nor false, so they fall back to 20 and true.
        assertEquals(2, openCrate().radius());
        assertEquals(20, FarmingConfig.get().crate().intervalTicks());
        assertTrue(FarmingConfig.get().harvestIndicators());
    }

    @Test
    void rightClickHarvestsRipeCropsAroundWithAHoe() throws Exception {
        boot(Dist.DEDICATED_SERVER, "");
        // Four crops are ripe: three inside radius 1 of origin and (2, 0, 0) just outside it. The
        // crop at (0, 0, 1) stays unripe at age 3.
        List.of(at(-1, 0, -1), origin, at(1, 0, 0), at(2, 0, 0)).forEach(pos -> crop(pos, 7));
        crop(at(0, 0, 1), 3);
        ItemStack hoe = new ItemStack(Items.IRON_HOE);
        // An off-hand click and a click on an unripe crop must both PASS and harvest nothing.
        assertEquals(InteractionResult.PASS, click(hoe, InteractionHand.OFF_HAND, origin));
        assertEquals(InteractionResult.PASS, click(hoe, InteractionHand.MAIN_HAND, at(0, 0, 1)));
        assertEquals(7, age(origin));
        // With the default harvest.radius of 1 and a hoe from #minecraft:hoes, the sweep covers
        // the 3x3 around origin. Its three ripe crops drop to age 0, while the unripe crop and the
        // one two blocks away keep 3 and 7.
        assertEquals(InteractionResult.SUCCESS, click(hoe, InteractionHand.MAIN_HAND, origin));
        assertEquals(List.of(0, 0, 0, 3, 7),
                List.of(age(at(-1, 0, -1)), age(origin), age(at(1, 0, 0)), age(at(0, 0, 1)), age(at(2, 0, 0))));
        // Three crops yield 3 wheat and 3 seeds in total, and the default toolDamage of 1 per crop
        // leaves the hoe at damage 3.
        assertEquals(List.of(3, 3), counts(level.dropped));
        assertEquals(3, hoe.getDamageValue());
    }

    @Test
    void sneakingOrAnotherItemTakesOneCropAndABreakingToolEndsTheSweep() throws Exception {
        boot(Dist.DEDICATED_SERVER, "");
        List<BlockPos> row = List.of(at(-1, 0, 0), origin, at(1, 0, 0));
        row.forEach(pos -> crop(pos, 7));
        // Wheat is no harvest tool, so sweepRadius is 0 and only origin is taken; tools are not
        // required by default, so it still harvests.
        click(new ItemStack(Items.WHEAT), InteractionHand.MAIN_HAND, origin);
        // Sneaking also gives radius 0 even with a hoe, so only (1, 0, 0) is taken.
        player.sneaking = true;
        click(new ItemStack(Items.IRON_HOE), InteractionHand.MAIN_HAND, at(1, 0, 0));
        assertEquals(List.of(7, 0, 0), row.stream().map(this::age).toList());
        row.forEach(pos -> crop(pos, 7));
        player.sneaking = false;
        // The hoe left in slot 0 is worn to 248 of an iron hoe's 250. The first crop brings it to
        // 249, and the second to 250, where it breaks.
        player.m_21205_().setDamageValue(248);
        // Rules.square lists the centre, then the dx = -1 column before dx = 1. So origin and (-1,
        // 0, 0) are harvested before the hoe breaks, and (1, 0, 0) stays at 7.
        Game.rightClick(player, InteractionHand.MAIN_HAND, origin);
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(List.of(0, 0, 7), row.stream().map(this::age).toList());
    }

    @Test
    void farmlandIsTrampledUnlessTheEntityHoldsAHarvestTool() throws Exception {
        boot(Dist.DEDICATED_SERVER, "");
        BlockState farmland = Blocks.FARMLAND.m_49966_();
        level.m_7731_(origin, farmland, 3);
        LivingEntity entity = new LivingEntity(level);
        // Trampling defaults to WITH_TOOL. A fall of 2 keeps the same farmland state while a hoe
        // is held, and turns it to dirt while wheat is held.
        entity.mainHand = new ItemStack(Items.IRON_HOE);
        Blocks.FARMLAND.fallOn(level, farmland, origin, entity, 2);
        assertSame(farmland, level.m_8055_(origin));
        entity.mainHand = new ItemStack(Items.WHEAT);
        Blocks.FARMLAND.fallOn(level, farmland, origin, entity, 2);
        assertSame(Blocks.DIRT, level.m_8055_(origin).m_60734_());
    }

    @Test
    void crateHarvestsItsSquareIntoItsSlotsUntilFull() throws Exception {
        boot(Dist.DEDICATED_SERVER, "");
        // The default crate radius of 4 gives a 9x9 square. The test expects (1,0,0) and the
        // corners one block lower and higher to be reached, but not (5,0,0), which is one block
        // outside.
        List<BlockPos> crops = List.of(at(1, 0, 0), at(-4, -1, 4), at(4, 1, -4), at(5, 0, 0));
        crops.forEach(pos -> crop(pos, 7));
        FarmingCrateBlockEntity crate = placeCrate();
        // After one 20-tick interval, the three crops sit in slots 0 and 1, the crate is WORKING
        // and its saved Harvested count is 3.
        ticks(20);
        assertEquals(List.of(3, 3), counts(List.of(crate.m_8020_(0), crate.m_8020_(1))));
        assertEquals(List.of(0, 0, 0, 7), crops.stream().map(this::age).toList());
        assertEquals(FarmingCrateBlockEntity.STATUS_WORKING, crate.status());
        assertEquals(3, crate.saveWithoutMetadata().m_128451_("Harvested"));
        // A further 200 ticks with nothing ripe leave the crate IDLE.
        ticks(200);
        assertEquals(FarmingCrateBlockEntity.STATUS_IDLE, crate.status());
        // With 27 slots of 64 wheat there is no room for the drops, so the next ripe crop stays at
        // 7, the count stays 3 and the status becomes FULL.
        for (int slot = 0; slot < 27; slot++) crate.m_6836_(slot, new ItemStack(Items.WHEAT, 64));
        crop(crops.get(0), 7);
        ticks(20);
        assertEquals(FarmingCrateBlockEntity.STATUS_FULL, crate.status());
        assertEquals(List.of(7, 3), List.of(age(crops.get(0)), crate.harvested()));
    }

    @Test
    void crateMenuShiftClicksFeedsHoppersAndComparatorsAndKeepsOrDropsItsContents() throws Exception {
        boot(Dist.DEDICATED_SERVER, "");
        FarmingCrateMenu menu = openCrate();
        var crate = (FarmingCrateBlockEntity) level.m_7702_(origin);
        // There are 27 crate slots followed by 36 player inventory slots, the last being 62.
        assertEquals(63, menu.f_38839_.size());
        crate.m_6836_(0, new ItemStack(Items.WHEAT, 10));
        // Shift-clicking crate slot 0 moves all 10 wheat into the player's inventory slot 8. That
        // is menu slot 62, so shift-clicking 62 returns them to crate slot 0.
        menu.m_7648_(player, 0);
        assertEquals(List.of(0, 10), List.of(crate.m_8020_(0).m_41613_(), player.inventory.m_8020_(8).m_41613_()));
        menu.m_7648_(player, 62);
        assertEquals(10, crate.m_8020_(0).m_41613_());
        // All 27 slots face DOWN. Wheat may not go into slot 1 from UP, but slot 0 may be emptied
        // downward.
        assertEquals(27, crate.m_7071_(Direction.DOWN).length);
        assertFalse(crate.m_7155_(1, new ItemStack(Items.WHEAT), Direction.UP));
        assertTrue(crate.m_7157_(0, crate.m_8020_(0), Direction.DOWN));
        BlockState state = level.m_8055_(origin);
        // With 10 wheat in one of 27 slots, the comparator reading is expected to be 1.
        assertEquals(1, state.m_60734_().m_6782_(state, level, origin));

        // A fresh entity from CRATE_FACTORY that loads the saved tag must get the 10 wheat back.
        // Removing the block then drops them, giving [10, 0].
        FarmingCrateBlockEntity loaded = (FarmingCrateBlockEntity) ModContent.CRATE_FACTORY.m_155267_(origin, state);
        loaded.m_142466_(crate.saveWithoutMetadata());
        assertEquals(10, loaded.m_8020_(0).m_41613_());
        level.m_7471_(origin, false);
        assertEquals(List.of(10, 0), counts(level.dropped));
    }

    @Test
    void crateScreenDrawsPanelLampAndTextsFromTheLangFile() throws Exception {
        boot(Dist.CLIENT, "");
        // The count is loaded after the crate opens, so the screen shows 100,000 from save data
        // rather than from harvesting.
        CompoundTag saved = new CompoundTag();
        saved.m_128405_("Harvested", 100_000);
        openCrate();
        ((FarmingCrateBlockEntity) level.m_7702_(origin)).m_142466_(saved);
        var graphics = Game.drawScreen(player);
        String texture = "better_farming_plus:textures/gui/container/farming_crate.png at ";
        assertEquals(List.of(texture + "72,31 from 0,0 size 176x178", texture + "80,106 from 176,16 size 8x8"),
                graphics.blits);
        // Font counts 6 px a character, so 168 - 18 * 6 right-aligns the 18-character "Harvested:
        // 100,000" to end at 168. Likewise 168 - 9 * 6 does this for "Area: 9x9", which is 2 * 4 +
        // 1 at the default radius. Texts still starting with "container." are filtered out.
        assertEquals(List.of(new Text("Farming Crate", 8, 6, 0x404040), new Text("Idle", 20, 75, 0xFF404040),
                new Text("Harvested: 100,000", 168 - 18 * 6, 6, 0xFF3F6B2A), new Text("Area: 9x9", 168 - 9 * 6, 75, 0xFF404040)),
                graphics.strings.stream().filter(text -> !text.text().startsWith("container.")).toList());
    }

    @Test
    void sprinklerWithWaterWatersFarmlandBoostsCropsAndSprays() throws Exception {
        // Only the growth chance is set, to 1; every other key, including the 40-tick interval,
        // keeps its default.
        boot(Dist.CLIENT, "sprinkler.growthChance=1\n");
        // Water lies three blocks under origin only, and the sprinkler 18 blocks away has none, so
        // only the first is expected to be ACTIVE.
        level.m_7731_(origin.m_6625_(3), Blocks.WATER.m_49966_(), 3);
        List<BlockPos> sprinklers = List.of(origin, at(18, 0, 0));
        List<BlockPos> crops = List.of(at(2, 0, 0), at(20, 0, 0));
        crops.forEach(pos -> crop(pos, 0));
        sprinklers.forEach(pos -> Game.place(level, pos, (BlockItem) ModContent.SPRINKLER_ITEM.get()));
        assertEquals(List.of(true, false), sprinklers.stream().map(pos -> level.m_8055_(pos).m_61143_(SprinklerBlock.ACTIVE)).toList());
        // After one 40-tick interval, the crop near the active sprinkler shows FarmBlock.f_53243_
        // of 7 and age 1, while the far crop stays at 0 and 0.
        ticks(40);
        assertEquals(List.of(7, 0), crops.stream().map(pos -> level.m_8055_(pos.m_6625_(1)).m_61143_(FarmBlock.f_53243_)).toList());
        assertEquals(List.of(1, 0), crops.stream().map(this::age).toList());
        // Once the water is gone, the next interval switches that sprinkler off.
        level.m_7471_(origin.m_6625_(3), false);
        ticks(40);
        assertFalse(level.m_8055_(origin).m_61143_(SprinklerBlock.ACTIVE));

        // On a client Level, an inactive sprinkler must spray 0 particles over two ticks and an
        // active one 4.
        Level client = new Level(true);
        for (boolean active : List.of(false, true)) {
            client.m_7731_(origin, ModContent.SPRINKLER.get().m_49966_().m_61124_(SprinklerBlock.ACTIVE, active), 3);
            client.tick();
            client.tick();
            assertEquals(active ? 4 : 0, client.particles);
        }
    }

    @Test
    void indicatorPackIsSwitchedOnOnceAndNotOfferedWhenOff() throws Exception {
        String pack = "better_farming_plus:harvest_indicators";
        Path options = dir.resolve("options.txt");
        // The first client boot selects the pack and, through Options, writes it to options.txt.
        boot(Dist.CLIENT, "");
        assertEquals(List.of(pack), Minecraft.m_91087_().m_91099_().m_10523_());
        assertEquals("resourcePacks:[\"" + pack + "\"]\n", Files.readString(options));
        // After the player clears the list, a reboot must not select the pack again.
        Files.writeString(options, "resourcePacks:[]\n");
        boot(Dist.CLIENT, "");
        assertEquals(List.of(), Minecraft.m_91087_().m_91099_().m_10523_());

        // Deleting this marker lets selectOnce, called here with FABRIC_ID, select the pack once
        // more.
        Files.delete(dir.resolve("config/better_farming_plus.indicators-enabled"));
        IndicatorPack.selectOnce(Minecraft.m_91087_(), dir.resolve("config"), IndicatorPack.FABRIC_ID);
        assertEquals(List.of(pack), Minecraft.m_91087_().f_91066_.f_92117_);
        // With harvestIndicators=false, the pack is missing from m_10514_ altogether.
        boot(Dist.CLIENT, "harvestIndicators=false\n");
        assertFalse(Minecraft.m_91087_().m_91099_().m_10514_().contains(pack));
    }
}
