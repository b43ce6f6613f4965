// Stand-in for Fabric API's ClientReceiveMessageEvents, typed with Minecraft's Yarn names.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.text.Text;

public final class ClientReceiveMessageEvents {
    /**
     * Only GAME is here; Fabric API also has CHAT and ALLOW_GAME.
     */
    public static final Event<Game> GAME = new Event<>(listeners -> (message, overlay) -> {
        for (Game listener : listeners) {
            listener.onReceiveGameMessage(message, overlay);
        }
    });

    private ClientReceiveMessageEvents() {
    }

    @FunctionalInterface
    public interface Game {
        void onReceiveGameMessage(Text message, boolean overlay);
    }
}
