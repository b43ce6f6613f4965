// Stand-in for Minecraft's ClientPlayNetworkHandler, in Yarn names: keeps and prints what reaches the server.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.List;

public class ClientPlayNetworkHandler {
    // host: commands (without the slash) and chat lines sent, in order
    public final List<String> commands = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();

    public void sendChatCommand(String command) {
        commands.add(command);
        System.out.println("[server] command: /" + command);
    }

    public void sendChatMessage(String message) {
        chat.add(message);
        System.out.println("[server] chat: " + message);
    }
}
