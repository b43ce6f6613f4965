// Stand-in for Minecraft's client (MinecraftClient), in intermediary names.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636();

    // host: a new game, with no listeners left from an earlier one
    public class_310() {
        instance = this;
        // Unlike Fabric, this stub drops every earlier listener here.
        ClientTickEvents.END_CLIENT_TICK.clear();
        ClientReceiveMessageEvents.GAME.clear();
    }

    public static class_310 method_1551() {
        return instance;
    }

    // host: one game tick
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // host: a message from the server, shown in chat
    public void receiveGameMessage(String message) {
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(new class_2561(message), false);
    }
}
