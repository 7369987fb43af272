/*
 * Switches a resource pack on in the client options a single time, using a marker file in the
 * config directory to remember that it already happened.
 */
package tn.nightbeam.betterfarmingplus.forge;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

import tn.nightbeam.betterfarmingplus.Constants;

final class FirstRunPacks {

    private static final String MARKER = "better_farming_plus.indicators-enabled";

    private FirstRunPacks() {}

    static void enableOnce(Path configDir, String packId) {
        Path marker = configDir.resolve(MARKER);
        Options options = Minecraft.m_91087_() == null ? null : Minecraft.m_91087_().f_91066_;
        // With no client options, the method returns before writing the marker, so the attempt
        // repeats on a later call.
        if (Files.exists(marker) || options == null) {
            return;
        }
        // The pack id is added and the options saved only if it is missing, so an id the player
        // already enabled is not duplicated.
        if (!options.f_92117_.contains(packId)) {
            options.f_92117_.add(packId);
            options.m_92169_();
        }
        // If writing the marker fails, only a warning is logged, and the next call will try to
        // enable the pack again.
        try {
            Files.createDirectories(configDir);
            Files.writeString(marker, "The Harvest Indicators resource pack was switched on once; "
                    + "delete this file to switch it on again.\n");
        } catch (IOException e) {
            Constants.LOG.warn("Could not write {}: {}", marker, e.getMessage());
        }
    }
}
