// Stand-in for Minecraft's client: options and packs; nothing is drawn.
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.server.packs.repository.PackRepository;

public class Minecraft {
    private static Minecraft instance;
    public final Options f_91066_;
    private final PackRepository packs = new PackRepository();

    public Minecraft(Path gameDir) {
        f_91066_ = new Options(gameDir);
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
    public PackRepository m_91099_() { return packs; }
}
