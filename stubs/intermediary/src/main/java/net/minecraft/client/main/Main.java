// Stand-in for Minecraft's client Main: a short example that does the game's part around the mod.
package net.minecraft.client.main;

import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class Main {
    private Main() {
    }

    /**
     * The arguments are ignored here; Minecraft's Main parses them as launch options and starts
     * the game itself, while this stub builds a fixed scene, runs the main and client entry
     * points, then drives the ticks in scripted steps.
     */
    public static void main(String[] args) throws Exception {
        if (System.getProperty("fabric-api.datagen") != null) {
            for (FabricDataGenerator generator : ModLoader.run("fabric-datagen")) {
                System.out.println("[datagen] " + generator.modId + ": " + generator.packs.size() + " pack(s) made");
            }
            return;
        }

        // the client first: the mod's client class takes it when it is created
        class_310 client = new class_310();
        class_746 bot = new class_746("Bot", 0, 64, 0);
        bot.setHealth(12);
        bot.method_31548().setStack(20, new class_1799(class_1802.field_8463, 3));
        bot.method_31548().setStack(21, new class_1799(class_1802.field_8287, 8));
        class_1799 chestplate = new class_1799(new class_1792("diamond_chestplate"), 1);
        chestplate.setDamage(100);
        bot.method_31548().field_7548.set(2, chestplate);
        class_1657 alex = new class_1657("Alex", 6, 64, 8);
        client.field_1724 = bot;
        client.field_1687 = new class_638();
        client.field_1687.method_18456().addAll(List.of(bot, alex, new class_1657("Steve", 1, 140, 1)));

        ModLoader.run("main");
        ModLoader.run("client");

        ticks(client, "33 ticks", 33);
        bot.setHealth(20);
        ticks(client, "health 20, 10 ticks", 10);
        alex.setPosition(2, 64, 2);
        ticks(client, "Alex to (2,64,2), 5 ticks", 5);
        bot.setHealth(15);
        ticks(client, "health 15, 3 ticks", 3);
        client.receiveGameMessage("<Alex> gg Bot");
        ticks(client, "game message '<Alex> gg Bot', 12 ticks", 12);
        bot.setHealth(0);
        ticks(client, "health 0, 1 tick", 1);
    }

    // runs the ticks, then prints one status line
    private static void ticks(class_310 client, String step, int count) {
        for (int i = 0; i < count; i++) {
            client.tick();
        }
        class_315 options = client.field_1690;
        List<class_304> held = Stream.of(options.field_1894, options.field_1904, options.field_1913, options.field_1849, options.field_1881)
                .filter(class_304::isPressed).toList();
        System.out.printf("[game] %s: yaw %.1f, pitch %.1f, keys held %s, selected slot %d%n", step,
                client.field_1724.method_36454(), client.field_1724.method_36455(), held, client.field_1724.method_31548().field_7545);
    }
}
