// Stand-in for Minecraft's ClientPlayNetworkHandler, in intermediary names: keeps and prints what reaches the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    // host: commands (without the slash) and chat lines sent, in order
    public final List<String> commands = new ArrayList<>();
    public final List<String> chat = new ArrayList<>();

    public void method_45730(String command) {
        commands.add(command);
        System.out.println("[server] command: /" + command);
    }

    public void method_45729(String message) {
        chat.add(message);
        System.out.println("[server] chat: " + message);
    }
}
