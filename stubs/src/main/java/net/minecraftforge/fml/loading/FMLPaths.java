// Stand-in for Forge's FMLPaths: the game and config dirs.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    private static Path gameDir;

    public static void setup(Path dir) { gameDir = dir; }
    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
