// Stand-in for Minecraft's ParticleOptions: particles are only counted.
package net.minecraft.core.particles;

public class ParticleOptions {
}
