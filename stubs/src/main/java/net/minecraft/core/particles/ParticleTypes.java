// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123748_ = new ParticleOptions();
    public static final ParticleOptions f_123769_ = new ParticleOptions();
    public static final ParticleOptions f_123804_ = new ParticleOptions();
}
