/*
 * Holds the shared logger, named better_farming_plus, that FarmingConfig warns through.
 */
package tn.nightbeam.betterfarmingplus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Values shared by every loader. */
public final class Constants {
    public static final Logger LOG = LoggerFactory.getLogger("better_farming_plus");

    private Constants() {}
}
