package tn.nightbeam.betterfarmingplus.platform;

import java.nio.file.Path;

/**
 * Platform hook: where the loader keeps config files.
 */
public interface Platform {

    /**
     * The directory this loader keeps config files in.
     */
    Path configDir();
}
