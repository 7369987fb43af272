/*
 * Draws the farming crate's container screen. The background pass paints the panel texture and a
 * status lamp picked from the menu's status. The label pass adds the status text, the harvested
 * total and the scanned area through CrateText. All three are read from the menu on every frame,
 * so the screen keeps no state of its own beyond the texture location.
 */
package tn.nightbeam.betterfarmingplus.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import tn.nightbeam.betterfarmingplus.BetterFarmingPlus;
import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;

public class FarmingCrateScreen extends AbstractContainerScreen<FarmingCrateMenu> {
    private static final ResourceLocation TEXTURE = BetterFarmingPlus.id(
            "textures/gui/container/farming_crate.png");

    public FarmingCrateScreen(FarmingCrateMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = 176;
        f_97727_ = 178;
        // With the height of 178 set just above, this is 178 - 93 = 85, so it follows any change
        // to that height.
        f_97731_ = f_97727_ - 93;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // Later draws land on top, so m_280273_ paints beneath the superclass output and m_280072_
        // paints over it.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(TEXTURE, f_97735_, f_97736_, 0.0F, 0.0F, f_97726_, f_97727_, 256, 256);
        // the status lamp: one 8px sprite per status, stacked vertically in the texture
        int lamp = switch (f_97732_.status()) {
            case FarmingCrateBlockEntity.STATUS_WORKING -> 0;
            case FarmingCrateBlockEntity.STATUS_FULL -> 8;
            default -> 16;
        };
        // The lamp sprite comes from the column at u 176, just right of the 176-wide panel, at v
        // 0, 8 or 16. It is drawn 8px in and 75px down, on the same row as the status and area
        // text.
        graphics.m_280163_(TEXTURE, f_97735_ + 8, f_97736_ + 75, 176.0F, lamp, 8, 8, 256, 256);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280003_(graphics, mouseX, mouseY);

        // status line beside the lamp
        Component status = CrateText.status(f_97732_.status());
        // x 20 leaves a 4px gap after the 8px lamp that starts at x 8.
        graphics.m_280614_(f_96547_, status, 20, 75, CrateText.statusColor(f_97732_.status()), false);

        // totals and scanned area, right aligned with an 8px margin
        Component harvested = CrateText.harvested(f_97732_.harvested());
        // With the panel width of 176 and a text 40px wide, x = 176 - 8 - 40 = 128.
        graphics.m_280614_(f_96547_, harvested, f_97726_ - 8 - f_96547_.m_92852_(harvested), 6, 0xFF3F6B2A, false);

        Component area = CrateText.area(f_97732_.radius());
        graphics.m_280614_(f_96547_, area, f_97726_ - 8 - f_96547_.m_92852_(area), 75, 0xFF404040, false);
    }
}
