package tn.nightbeam.betterfarmingplus.core;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import tn.nightbeam.betterfarmingplus.Constants;

/**
 * The settings in {@code better_farming_plus.properties}: loaded once at start, read live through {@link #get()}.
 */
public record FarmingConfig(Crate crate, Sprinkler sprinkler, Harvest harvest, boolean harvestIndicators,
        Trampling trampling) {

    /**
     * Name of the file inside the loader's config directory; the warnings name it too.
     */
    public static final String FILE = "better_farming_plus.properties";

    /** Every key with its default: the file as first written. */
    private static final String DEFAULTS = """
            crate.radius=4
            crate.intervalTicks=20
            sprinkler.radius=4
            sprinkler.intervalTicks=40
            sprinkler.needsWater=true
            sprinkler.hydrateFarmland=true
            sprinkler.growthChance=0.25
            harvest.requireTool=false
            harvest.tools=#minecraft:hoes
            harvest.radius=1
            harvest.toolDamage=1
            harvestIndicators=true
            trampling=WITH_TOOL
            """;

    /**
     * Parsed defaults, and the fallback table of every loaded Properties, so a key missing from
     * the file reads its default.
     */
    private static final Properties DEFAULT = new Properties();

    static {
        // Splits each line at its first '=', so every line of DEFAULTS needs one; a line without
        // it throws here and the class fails to load.
        DEFAULTS.lines().forEach(line -> DEFAULT.setProperty(line.substring(0, line.indexOf('=')),
                line.substring(line.indexOf('=') + 1)));
    }

    /**
     * Must stay below the static block: static initializers run in text order, and parse needs
     * DEFAULT filled. Volatile so every thread sees a reload at once.
     */
    private static volatile FarmingConfig current = parse(DEFAULT);

    public record Crate(int radius, int intervalTicks) {}

    public record Sprinkler(int radius, int intervalTicks, boolean needsWater, boolean hydrateFarmland,
            double growthChance) {}

    /** {@code tools} holds item ids and {@code #tags}. */
    public record Harvest(boolean requireTool, List<String> tools, int radius, int toolDamage) {}

    /** When farmland may be trampled: as vanilla, never, or not by an entity holding a harvest tool. */
    public enum Trampling { VANILLA, NEVER, WITH_TOOL }

    /** The loaded settings; the defaults before any load. */
    public static FarmingConfig get() {
        return current;
    }

    /** Reads the file in {@code configDir}, first writing it with every default when it is missing. */
    public static void load(Path configDir) {
        Path file = configDir.resolve(FILE);
        // Backed by DEFAULT, so a key the file leaves out still gives a text to value().
        Properties properties = new Properties(DEFAULT);
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    properties.load(reader);
                }
            } else {
                // A missing file is written with every default, and those defaults are what this
                // load then uses.
                Files.createDirectories(configDir);
                Files.writeString(file, DEFAULTS);
            }
        } catch (IOException e) {
            // Not fatal: parsing still runs on whatever was read, with defaults for the rest.
            Constants.LOG.warn("Could not read or write {}, using defaults: {}", file, e.getMessage());
        }
        // One assignment swaps the whole record, so get() never returns a half-parsed one.
        current = parse(properties);
    }

    private static FarmingConfig parse(Properties p) {
        Function<String, Integer> integer = Integer::parseInt;
        // Only intervals are bounded; radius, toolDamage and growthChance take any parsed number,
        // negatives too. tools splits on commas and trims around them: "a , b" gives [a, b].
        return new FarmingConfig(
                new Crate(value(p, "crate.radius", integer), value(p, "crate.intervalTicks", FarmingConfig::ticks)),
                new Sprinkler(value(p, "sprinkler.radius", integer),
                        value(p, "sprinkler.intervalTicks", FarmingConfig::ticks),
                        value(p, "sprinkler.needsWater", FarmingConfig::bool),
                        value(p, "sprinkler.hydrateFarmland", FarmingConfig::bool),
                        value(p, "sprinkler.growthChance", Double::parseDouble)),
                new Harvest(value(p, "harvest.requireTool", FarmingConfig::bool),
                        value(p, "harvest.tools", text -> List.of(text.split("\\s*,\\s*"))),
                        value(p, "harvest.radius", integer), value(p, "harvest.toolDamage", integer)),
                value(p, "harvestIndicators", FarmingConfig::bool),
                value(p, "trampling", Trampling::valueOf));
    }

    /** The key's value, or its default with a warning when the value does not parse. */
    private static <T> T value(Properties p, String key, Function<String, T> parser) {
        // Never null: every key asked for here is in DEFAULTS. The trim lets "true " parse.
        String text = p.getProperty(key).trim();
        try {
            return parser.apply(text);
        } catch (IllegalArgumentException e) {
            Constants.LOG.warn("Invalid value '{}' for {} in {}, using {}", text, key, FILE, DEFAULT.getProperty(key));
            return parser.apply(DEFAULT.getProperty(key));
        }
    }

    /** An interval: at least one tick. */
    private static int ticks(String text) {
        int ticks = Integer.parseInt(text);
        // 0 or below falls back to the default: crate.intervalTicks=0 gives 20.
        if (ticks < 1) throw new IllegalArgumentException(text);
        return ticks;
    }

    private static boolean bool(String text) {
        // Exact and case-sensitive: "True" or "yes" is invalid and falls back to the default.
        return switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException(text);
        };
    }
}
