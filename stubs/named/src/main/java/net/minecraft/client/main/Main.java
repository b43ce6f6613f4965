// Stand-in for Minecraft's client Main: a short example that does the game's part around the mod.
package net.minecraft.client.main;

import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.option.GameOptions;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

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
        MinecraftClient client = new MinecraftClient();
        ClientPlayerEntity bot = new ClientPlayerEntity("Bot", 0, 64, 0);
        bot.setHealth(12);
        bot.getInventory().setStack(20, new ItemStack(Items.GOLDEN_APPLE, 3));
        bot.getInventory().setStack(21, new ItemStack(Items.EXPERIENCE_BOTTLE, 8));
        ItemStack chestplate = new ItemStack(new Item("diamond_chestplate"), 1);
        chestplate.setDamage(100);
        bot.getInventory().armor.set(2, chestplate);
        PlayerEntity alex = new PlayerEntity("Alex", 6, 64, 8);
        client.player = bot;
        client.world = new ClientWorld();
        client.world.getPlayers().addAll(List.of(bot, alex, new PlayerEntity("Steve", 1, 140, 1)));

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
    private static void ticks(MinecraftClient client, String step, int count) {
        for (int i = 0; i < count; i++) {
            client.tick();
        }
        GameOptions options = client.options;
        List<KeyBinding> held = Stream.of(options.forwardKey, options.useKey, options.leftKey, options.rightKey, options.backKey)
                .filter(KeyBinding::isPressed).toList();
        System.out.printf("[game] %s: yaw %.1f, pitch %.1f, keys held %s, selected slot %d%n", step,
                client.player.getYaw(), client.player.getPitch(), held, client.player.getInventory().selectedSlot);
    }
}
