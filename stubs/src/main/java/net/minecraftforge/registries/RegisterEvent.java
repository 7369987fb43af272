// Stand-in for Forge's RegisterEvent: one registry's turn.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

/**
 * Key only; Forge's event also registers.
 */
public class RegisterEvent extends Event {
    private final ResourceKey<?> registry;

    public RegisterEvent(ResourceKey<?> registry) { this.registry = registry; }
    public ResourceKey<?> getRegistryKey() { return registry; }
}
