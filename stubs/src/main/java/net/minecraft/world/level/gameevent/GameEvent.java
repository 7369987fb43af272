// Stand-in for Minecraft's GameEvent: nothing listens.
package net.minecraft.world.level.gameevent;

public final class GameEvent {
    public static final GameEvent f_157792_ = new GameEvent();
}
