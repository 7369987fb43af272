// Stand-in for Minecraft's MapColor: no map is drawn.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283750_ = new MapColor();
}
