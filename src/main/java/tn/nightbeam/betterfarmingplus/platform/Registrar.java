/*
 * Registers content in a given registry under a path and returns a supplier for the finished
 * object. The factory receives the full ResourceLocation built for that path, and in the Forge
 * implementation the factory runs only when the registry fires.
 */
package tn.nightbeam.betterfarmingplus.platform;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registrar {

    <R, T extends R> Supplier<T> register(
            ResourceKey<? extends Registry<R>> registry,
            String path,
            Function<ResourceLocation, T> factory);
}
