// Stand-in for Minecraft's GuiGraphics: records blits and strings.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {}

    public final List<String> blits = new ArrayList<>();
    public final List<Text> strings = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        // Records the blit as text instead of drawing; the texture size arguments are dropped.
        blits.add(texture + " at " + x + "," + y + " from " + (int) u + "," + (int) v + " size " + width + "x" + height);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(new Text(text.getString(), x, y, color));
        return x + font.m_92852_(text);
    }
}
