// Stand-in for Minecraft's Entity: its level, sneaking, spectating.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    public final Level level;
    public boolean sneaking;
    public boolean spectator;

    public Entity(Level level) { this.level = level; }
    public boolean m_5833_() { return spectator; }
    public boolean m_6144_() { return sneaking; }
}
