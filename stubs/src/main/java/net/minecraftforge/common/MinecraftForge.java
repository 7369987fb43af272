// Stand-in for Forge's MinecraftForge: the game's event bus, new at each boot.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /**
     * Not final here, unlike Forge.
     */
    public static IEventBus EVENT_BUS = IEventBus.create();
}
