// Stand-in for Minecraft's PackRepository: available and selected packs.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private final Map<String, Pack> available = new LinkedHashMap<>();
    private final List<String> selected = new ArrayList<>();

    public void addSource(RepositorySource source) { sources.add(source); }

    public void reload() {
        available.clear();
        sources.forEach(source -> source.loadPacks(pack -> available.put(pack.id(), pack)));
        selected.retainAll(available.keySet());
    }

    public Collection<String> m_10514_() { return List.copyOf(available.keySet()); }
    public Collection<String> m_10523_() { return List.copyOf(selected); }

    /**
     * Required packs are not forced into the selection here; Minecraft adds them even when ids
     * leaves them out.
     */
    public void m_10509_(Collection<String> ids) {
        selected.clear();
        ids.stream().distinct().filter(available::containsKey).forEach(selected::add);
    }
}
