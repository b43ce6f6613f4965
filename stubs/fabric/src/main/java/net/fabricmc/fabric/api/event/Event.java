// Stand-in for Fabric API's Event: keeps the registered listeners; the game calls them through invoker().
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    // invokerFactory makes the one listener that calls all registered ones in order
    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    // a new game starts with no listeners
    public void clear() {
        // Fabric's Event cannot drop registered listeners.
        listeners.clear();
    }
}
