// The README's example: the mod at work on a small wheat field, on the client side in run/.
package standin;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.api.distmarker.Dist;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.forge.BetterFarmingPlusForge;

public final class Example {
    public static void main(String[] args) throws Exception {
        Loader.boot(BetterFarmingPlusForge.class, Path.of("run"), Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        // ripe wheat on farmland round the crate at x 0 and round x 8, water under the sprinkler at x 4
        for (int x = -1; x <= 9; x++) {
            for (int z = -1; z <= 1; z++) {
                level.m_7731_(new BlockPos(x, 63, z), (x == 4 ? Blocks.WATER : Blocks.FARMLAND).m_49966_(), 3);
                level.m_7731_(new BlockPos(x, 64, z), Blocks.WHEAT.m_49966_().m_61124_(CropBlock.AGE, 7), 3);
            }
        }
        BlockPos cratePos = new BlockPos(0, 64, 0);
        Game.place(level, cratePos, (BlockItem) ModContent.FARMING_CRATE_ITEM.get());
        Game.place(level, new BlockPos(4, 64, 0), (BlockItem) ModContent.SPRINKLER_ITEM.get());
        for (int tick = 0; tick < 40; tick++) level.tick();
        FarmingCrateBlockEntity crate = (FarmingCrateBlockEntity) level.m_7702_(cratePos);
        System.out.println("Crate: " + describe(IntStream.range(0, crate.m_6643_()).mapToObj(crate::m_8020_).toList())
                + ", status " + crate.status() + ", " + crate.harvested() + " harvested");

        ServerPlayer player = new ServerPlayer(level);
        player.inventory.m_6836_(0, new ItemStack(Items.IRON_HOE));
        System.out.println("Right-click at 8,64,0 with a hoe: " + Game.rightClick(player, InteractionHand.MAIN_HAND,
                new BlockPos(8, 64, 0)) + ", dropped " + describe(level.dropped));
        Game.rightClick(player, InteractionHand.MAIN_HAND, cratePos);
        Game.drawScreen(player).strings.forEach(text -> System.out.println("Crate screen: " + text));
        System.out.println("Packs selected: " + Minecraft.m_91087_().f_91066_.f_92117_);
    }

    private static List<String> describe(List<ItemStack> stacks) {
        return stacks.stream().filter(stack -> !stack.m_41619_())
                .map(stack -> stack.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).path()).toList();
    }
}
