/*
 * Sets up client-only pieces on the mod bus. It binds the crate menu type to its screen during
 * client setup, and offers a bundled resource pack when pack finders are gathered. When that pack
 * is offered, it also asks FirstRunPacks to switch it on the first time.
 */
package tn.nightbeam.betterfarmingplus.forge;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import tn.nightbeam.betterfarmingplus.client.FarmingCrateScreen;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

final class BetterFarmingPlusForgeClient {

    private static final String PACK_ID = "better_farming_plus:harvest_indicators";

    private BetterFarmingPlusForgeClient() {}

    static void init(IEventBus modBus) {
        // enqueueWork defers the screen binding to the main thread instead of running it on the
        // parallel setup thread.
        modBus.addListener((FMLClientSetupEvent event) ->
                event.enqueueWork(() -> MenuScreens.m_96206_(
                        ModContent.FARMING_CRATE_MENU.get(),
                        (menu, inventory, title) -> new FarmingCrateScreen(menu, inventory, title))));

        // Pack finders fire for each pack type. Only client resources get the pack, and only while
        // the harvestIndicators config option is true.
        modBus.addListener((AddPackFindersEvent event) -> {
            if (event.getPackType() != PackType.CLIENT_RESOURCES) {
                return;
            }
            if (!FarmingConfig.get().harvestIndicators()) {
                return;
            }
            Path root = ModList.get().getModFileById("better_farming_plus").getFile()
                    .findResource("resourcepacks/harvest_indicators");
            Pack pack = Pack.m_245429_(PACK_ID,
                    Component.m_237115_("pack.better_farming_plus.harvest_indicators"),
                    false,
                    id -> new PathPackResources(id, root, true),
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
                    PackSource.f_10528_);
            // Pack creation can yield null, in which case nothing is added and enableOnce is
            // skipped.
            if (pack != null) {
                event.addRepositorySource(packs -> packs.accept(pack));
                FirstRunPacks.enableOnce(FMLPaths.CONFIGDIR.get(), PACK_ID);
            }
        });
    }
}
