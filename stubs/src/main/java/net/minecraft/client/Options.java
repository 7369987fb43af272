// Stand-in for Minecraft's Options: selected packs in options.txt.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

import net.minecraft.server.packs.repository.PackRepository;

public class Options {
    private static final String PACKS = "resourcePacks:";
    public List<String> f_92117_ = new ArrayList<>();
    private final Path file;

    public Options(Path gameDir) {
        file = gameDir.resolve("options.txt");
        try {
            if (!Files.exists(file)) return;
            for (String line : Files.readAllLines(file)) {
                if (line.startsWith(PACKS)) {
                    f_92117_ = new ArrayList<>(Arrays.asList(new Gson().fromJson(line.substring(PACKS.length()), String[].class)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_92169_() {
        try {
            Files.createDirectories(file.getParent());
            // Writes only this line over the whole file; the game's save writes every option.
            Files.writeString(file, PACKS + new Gson().toJson(f_92117_) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void m_274546_(PackRepository packs) {
        // No resource reload follows, unlike the game, which reloads when the list changes.
        f_92117_ = new ArrayList<>(packs.m_10523_());
        m_92169_();
    }
}
