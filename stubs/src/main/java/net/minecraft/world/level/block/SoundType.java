// Stand-in for Minecraft's SoundType: nothing is played.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_56736_ = new SoundType();
    public static final SoundType f_154663_ = new SoundType();
}
