// Stand-in for Minecraft's client (MinecraftClient), in Yarn names.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.network.ClientPlayerInteractionManager;
import net.minecraft.client.option.GameOptions;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.text.Text;

public class MinecraftClient {
    private static MinecraftClient instance;

    public ClientPlayerEntity player;
    public ClientWorld world;
    public final GameOptions options = new GameOptions();
    public final ClientPlayerInteractionManager interactionManager = new ClientPlayerInteractionManager();

    // host: a new game, with no listeners left from an earlier one
    public MinecraftClient() {
        instance = this;
        // Unlike Fabric, this stub drops every earlier listener here.
        ClientTickEvents.END_CLIENT_TICK.clear();
        ClientReceiveMessageEvents.GAME.clear();
    }

    public static MinecraftClient getInstance() {
        return instance;
    }

    // host: one game tick
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // host: a message from the server, shown in chat
    public void receiveGameMessage(String message) {
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(new Text(message), false);
    }
}
