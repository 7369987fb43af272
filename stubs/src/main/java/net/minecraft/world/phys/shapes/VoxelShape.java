// Stand-in for Minecraft's VoxelShape: not simulated.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
