package tn.nightbeam.betterfarmingplus.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.PackRepository;

import tn.nightbeam.betterfarmingplus.Constants;

/**
 * Switches the "Harvest Indicators" resource pack on once, recording that in a marker file so a
 * player who removes the pack keeps it removed.
 */
public final class IndicatorPack {

    /** Id of the indicators pack on Fabric. */
    public static final String FABRIC_ID = "better_farming_plus:harvest_indicators";

    /**
     * The marker file is kept under the config directory, and its presence alone means the pack
     * was already switched on.
     */
    private static final String MARKER = "better_farming_plus.indicators-enabled";

    private IndicatorPack() {}

    /** One-shot: switch the pack on and save the options, unless the marker already exists. */
    public static void selectOnce(Minecraft minecraft, Path configDir, String packId) {
        Path marker = configDir.resolve(MARKER);
        PackRepository packs = minecraft.m_91099_();
        // already done once, or the pack is not available
        if (Files.exists(marker) || !packs.m_10514_().contains(packId)) return;

        // The copy keeps the current selection order, and the pack is only appended when it is not
        // already selected.
        List<String> selected = new ArrayList<>(packs.m_10523_());
        if (!selected.contains(packId)) {
            selected.add(packId);
            packs.m_10509_(selected);
        }
        // The options are saved even when the pack was already selected.
        minecraft.f_91066_.m_274546_(packs);

        // remember that the pack was switched on so it is never switched on again
        try {
            // A failed write is only logged, which means the pack will be selected again on the
            // next call.
            Files.createDirectories(configDir);
            Files.writeString(marker, "The Harvest Indicators resource pack was switched on once;"
                    + " delete this file to switch it on again.\n");
        } catch (IOException e) {
            Constants.LOG.warn("Could not write {}: {}", marker, e.getMessage());
        }
    }
}
