// The game's part: right-clicks, placing blocks, and drawing the open menu's screen on the client.
package standin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class Game {
    // the event first; unless it was cancelled, the block's own use
    public static InteractionResult rightClick(Player player, InteractionHand hand, BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        BlockState state = player.level.m_8055_(pos);
        // Only the block's use runs here; the game also tries the held item on the block when the
        // block passes.
        return state.m_60734_().m_6227_(state, player.level, pos, player, hand, new BlockHitResult());
    }

    public static void place(Level level, BlockPos pos, BlockItem item) {
        // Only the state is set; the game's placement also calls the block's setPlacedBy.
        level.m_7731_(pos, item.getBlock().m_5573_(new BlockPlaceContext(level, pos)), 3);
    }

    // the client's menu gets the data as the server sends it, as shorts; its screen is 320x240
    public static GuiGraphics drawScreen(Player player) {
        AbstractContainerMenu server = player.containerMenu;
        Player clientPlayer = new Player(new Level(true));
        AbstractContainerMenu client = server.type.create(server.containerId, clientPlayer.inventory);
        for (int d = 0; d < server.data.size(); d++) {
            ContainerData data = server.data.get(d);
            for (int i = 0; i < data.m_6499_(); i++) client.data.get(d).m_8050_(i, (short) data.m_6413_(i));
        }
        AbstractContainerScreen<?> screen = MenuScreens.create(client, clientPlayer.inventory, player.menuTitle);
        screen.init(320, 240);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }
}
