package tn.nightbeam.betterfarmingplus.core;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.function.Predicate;

import tn.nightbeam.betterfarmingplus.Constants;

/**
 * The settings in {@code better_farming_plus.properties}: loaded once at start, read live through {@link #get()}.
 */
public record FarmingConfig(Crate crate, Sprinkler sprinkler, Harvest harvest, boolean harvestIndicators,
        Trampling trampling) {

    public static final String FILE = "better_farming_plus.properties";

    /** Every key with its default, in the order the file lists them. */
    private static final Map<String, String> DEFAULTS = new LinkedHashMap<>();

    static {
        DEFAULTS.put("crate.radius", "4");
        DEFAULTS.put("crate.intervalTicks", "20");
        DEFAULTS.put("sprinkler.radius", "4");
        DEFAULTS.put("sprinkler.intervalTicks", "40");
        DEFAULTS.put("sprinkler.needsWater", "true");
        DEFAULTS.put("sprinkler.hydrateFarmland", "true");
        DEFAULTS.put("sprinkler.growthChance", "0.25");
        DEFAULTS.put("harvest.requireTool", "false");
        DEFAULTS.put("harvest.tools", "#minecraft:hoes");
        DEFAULTS.put("harvest.radius", "1");
        DEFAULTS.put("harvest.toolDamage", "1");
        DEFAULTS.put("harvestIndicators", "true");
        DEFAULTS.put("trampling", "WITH_TOOL");
    }

    private static volatile FarmingConfig current = parse(new Properties());

    public record Crate(int radius, int intervalTicks) {}

    public record Sprinkler(int radius, int intervalTicks, boolean needsWater, boolean hydrateFarmland,
            double growthChance) {}

    public record Harvest(boolean requireTool, List<String> tools, int radius, int toolDamage) {}

    /** When farmland may be trampled: always (VANILLA), never, or not by an entity holding a harvest tool. */
    public enum Trampling { VANILLA, NEVER, WITH_TOOL }

    /** The loaded settings; the defaults before any load. */
    public static FarmingConfig get() {
        return current;
    }

    /** Reads the file in {@code configDir}, first writing it with every default when it is missing. */
    public static void load(Path configDir) {
        Path file = configDir.resolve(FILE);
        Properties properties = new Properties();
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    properties.load(reader);
                }
            } else {
                Files.createDirectories(configDir);
                StringBuilder text = new StringBuilder("# Better Farming Plus settings; tools: item ids or #tags\n");
                DEFAULTS.forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
                Files.writeString(file, text);
            }
        } catch (IOException e) {
            Constants.LOG.warn("Could not read or write {}, using defaults: {}", file, e.getMessage());
        }
        current = parse(properties);
    }

    private static FarmingConfig parse(Properties p) {
        Function<String, Integer> integer = Integer::parseInt;
        Predicate<Integer> interval = ticks -> ticks >= 1;
        return new FarmingConfig(
                new Crate(value(p, "crate.radius", integer, any()), value(p, "crate.intervalTicks", integer, interval)),
                new Sprinkler(value(p, "sprinkler.radius", integer, any()),
                        value(p, "sprinkler.intervalTicks", integer, interval),
                        value(p, "sprinkler.needsWater", FarmingConfig::bool, any()),
                        value(p, "sprinkler.hydrateFarmland", FarmingConfig::bool, any()),
                        value(p, "sprinkler.growthChance", Double::parseDouble, any())),
                new Harvest(value(p, "harvest.requireTool", FarmingConfig::bool, any()),
                        value(p, "harvest.tools", text -> Arrays.stream(text.split(",")).map(String::trim)
                                .filter(tool -> !tool.isEmpty()).toList(), any()),
                        value(p, "harvest.radius", integer, any()),
                        value(p, "harvest.toolDamage", integer, any())),
                value(p, "harvestIndicators", FarmingConfig::bool, any()),
                value(p, "trampling", text -> Trampling.valueOf(text.trim()), any()));
    }

    /** The key's value, or its default with a warning when the value does not parse or is out of range. */
    private static <T> T value(Properties p, String key, Function<String, T> parser, Predicate<T> valid) {
        String text = p.getProperty(key, DEFAULTS.get(key));
        try {
            T value = parser.apply(text.trim());
            if (valid.test(value)) return value;
        } catch (IllegalArgumentException e) {
            // falls through to the default below
        }
        Constants.LOG.warn("Invalid value '{}' for {} in {}, using {}", text, key, FILE, DEFAULTS.get(key));
        return parser.apply(DEFAULTS.get(key));
    }

    private static <T> Predicate<T> any() {
        return value -> true;
    }

    private static boolean bool(String text) {
        return switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException(text);
        };
    }
}
