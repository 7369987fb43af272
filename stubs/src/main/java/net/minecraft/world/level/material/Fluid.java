// Stand-in for Minecraft's Fluid: a tag type only.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
