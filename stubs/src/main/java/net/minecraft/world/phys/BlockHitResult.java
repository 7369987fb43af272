// Stand-in for Minecraft's BlockHitResult: unread.
package net.minecraft.world.phys;

public class BlockHitResult {
}
