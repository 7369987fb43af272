// Stand-in for Forge's IEventBus: listeners by their lambda's event type (typetools).
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    boolean post(Event event);

    static IEventBus create() {
        List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()),
                        (Consumer<Event>) listener));
            }

            @Override
            public boolean post(Event event) {
                for (Map.Entry<Class<?>, Consumer<Event>> listener : List.copyOf(listeners)) {
                    // Every matching listener runs even after cancellation, while Forge skips
                    // listeners that don't ask for cancelled events.
                    if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
                }
                return event.isCanceled();
            }
        };
    }
}
