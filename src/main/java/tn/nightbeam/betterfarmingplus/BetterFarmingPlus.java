/*
 * Starts the mod in a loader-independent way. init takes the platform's config directory, loads
 * FarmingConfig from it, and then passes the registrar and the menu-type factory to ModContent. id
 * builds resource locations in the better_farming_plus namespace and passes the path through
 * unchanged.
 */
package tn.nightbeam.betterfarmingplus;

import net.minecraft.resources.ResourceLocation;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.platform.Platform;
import tn.nightbeam.betterfarmingplus.platform.Registrar;

/**
 * Loader-independent bootstrap: config first, then content registration.
 */
public final class BetterFarmingPlus {

    public static final String INDICATOR_PACK = "harvest_indicators";

    private BetterFarmingPlus() {
    }

    public static void init(Platform platform, Registrar registrar, ModContent.MenuTypeFactory menus) {
        FarmingConfig.load(platform.configDir());
        ModContent.register(registrar, menus);
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation("better_farming_plus", path);
    }
}
