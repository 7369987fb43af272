// Stand-in for Minecraft's FeatureFlags: unchecked.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlags f_244377_ = new FeatureFlags();
}
