/*
 * JUnit tests that load the mod into a client built by the test and check what it does tick by
 * tick. Every client test calls start for a fresh game, advances it with tick, and then reads back
 * key states, yaw and pitch, inventory slots, and what the network handler and interaction manager
 * recorded. Constructing MinecraftClient in start clears the tick and chat listeners, and the two
 * ModLoader.run calls register them again from fabric.mod.json, so start must come before any
 * tick. The data generation test alone skips start, since it needs no game.
 */
package hu.valratec.megeszlekmoro.client;

import java.util.List;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.network.ClientPlayerEntity;
import net.minecraft.client.option.GameOptions;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MegeszlekmoroClientTest {
    private MinecraftClient mc;
    private ClientPlayerEntity bot;
    private PlayerInventory inventory;
    /**
     * The use key, which the eating and throwing tests read to see whether an item is being used.
     */
    private KeyBinding use;

    // a fresh game: the bot at (0,64,0) at full health, the others around it, the mod loaded as Main loads it
    private void start(PlayerEntity... others) throws Exception {
        // A new client drops the listeners left by the previous test, so the loads at the end
        // register a fresh set instead of adding to old ones.
        mc = new MinecraftClient();
        bot = new ClientPlayerEntity("Bot", 0, 64, 0);
        inventory = bot.getInventory();
        use = mc.options.useKey;
        mc.player = bot;
        mc.world = new ClientWorld();
        // The bot is in the world's player list with the others, which lets the target test check
        // that the bot never picks itself.
        mc.world.getPlayers().add(bot);
        mc.world.getPlayers().addAll(List.of(others));
        // Runs the main entrypoints and then the client ones, from every fabric.mod.json found on
        // the classpath.
        ModLoader.run("main");
        ModLoader.run("client");
    }

    /**
     * Each mc.tick() fires the registered end-of-tick listeners once, so count is the number of
     * game ticks simulated.
     */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            mc.tick();
        }
    }

    /**
     * Forward, left, right and back; the stop test presses all four to show that one tick releases
     * each.
     */
    private List<KeyBinding> movementKeys() {
        GameOptions options = mc.options;
        return List.of(options.forwardKey, options.leftKey, options.rightKey, options.backKey);
    }

    @Test
    void loadingThroughFabricModJsonRegistersTheTickAndChatListeners() throws Exception {
        start();
        // A dead bot plus a mention of its name gives both listeners work: the name reaches chat,
        // and loadkit is sent once the 10 ticks have passed.
        bot.setHealth(0);
        mc.receiveGameMessage("hi Bot");
        tick(10);
        assertEquals(List.of("Bot"), bot.networkHandler.chat);
        assertEquals(List.of("loadkit"), bot.networkHandler.commands);
    }

    @Test
    void turnsTowardAFarTargetAndStopsNearIt() throws Exception {
        // Alex is 10 blocks along +X; yaw 0 faces +Z, so facing +X means yaw -90, and a negative
        // yaw after one tick shows the turn has started.
        PlayerEntity alex = new PlayerEntity("Alex", 10, 64, 0);
        start(alex);
        tick(1);
        float yaw = bot.getYaw();
        // The lower bound caps the turn at 2.1 degrees in one tick, so the bot does not snap
        // straight to -90.
        assertTrue(yaw < 0 && yaw >= -2.1f, "toward yaw -90 by at most 2.1 degrees: " + yaw);
        assertTrue(mc.options.forwardKey.isPressed());

        // Every movement key is pressed first, so the next assertion proves the tick let each one
        // go rather than never pressing it.
        movementKeys().forEach(key -> key.setPressed(true));
        // At (2,64,2) Alex is sqrt(8), about 2.83 blocks, away, close enough that the bot stops.
        alex.setPosition(2, 64, 2);
        tick(1);
        movementKeys().forEach(key -> assertFalse(key.isPressed(), key + " released"));
    }

    @Test
    void eatsAGoldenAppleMovedFromTheInventory() throws Exception {
        start();
        // Health 12 of 20; slot 8 is selected and the apples sit in main inventory slot 20,
        // outside hotbar slots 0-8.
        bot.setHealth(12);
        inventory.selectedSlot = 8;
        inventory.setStack(20, new ItemStack(Items.GOLDEN_APPLE, 3));
        tick(1);
        // With the hotbar empty, the apples land in slot 0 and that slot becomes selected.
        assertEquals(Items.GOLDEN_APPLE, inventory.getStack(0).getItem());
        assertEquals(0, inventory.selectedSlot);
        assertTrue(use.isPressed());
        // The interaction manager records the item in the selected slot at each use call, so this
        // shows one use, made with the apples.
        assertEquals(List.of(Items.GOLDEN_APPLE), mc.interactionManager.used);

        // The use key stays held through tick 32 and is let go on tick 33.
        tick(31);
        assertTrue(use.isPressed());
        tick(1);
        assertFalse(use.isPressed());
    }

    @Test
    void withAFullHotbarTheAppleSwapsPlacesWithTheSelectedSlot() throws Exception {
        start();
        bot.setHealth(12);
        // Dirt fills every hotbar slot, leaving no free slot for the apples.
        Item dirt = new Item("dirt");
        for (int i = 0; i < 9; i++) {
            inventory.setStack(i, new ItemStack(dirt, 1));
        }
        inventory.selectedSlot = 4;
        inventory.setStack(20, new ItemStack(Items.GOLDEN_APPLE, 3));
        tick(1);
        // The apples and the dirt from slot 4 trade places, and the empty cursor shows that no
        // stack was left held by the mouse after the slot clicks.
        assertEquals(Items.GOLDEN_APPLE, inventory.getStack(4).getItem());
        assertEquals(dirt, inventory.getStack(20).getItem());
        assertTrue(bot.currentScreenHandler.cursor.isEmpty());
    }

    @Test
    void throwsXpBottlesAtFullHealthUntilHurt() throws Exception {
        start();
        // A chestplate with 100 damage goes into armor index 2, the chest slot, while health stays
        // at its full 20.
        ItemStack chestplate = new ItemStack(new Item("diamond_chestplate"), 1);
        chestplate.setDamage(100);
        inventory.armor.set(2, chestplate);
        inventory.selectedSlot = 8;
        inventory.setStack(21, new ItemStack(Items.EXPERIENCE_BOTTLE, 8));
        tick(1);
        // Pitch 90 looks straight down; the bottles move from slot 21 to hotbar slot 0, which
        // becomes selected.
        assertEquals(90.0f, bot.getPitch());
        assertEquals(0, inventory.selectedSlot);
        assertEquals(Items.EXPERIENCE_BOTTLE, inventory.getStack(0).getItem());
        assertTrue(use.isPressed());

        // At 15 health, below the maximum of 20, the next tick lets the use key go.
        bot.setHealth(15);
        tick(1);
        assertFalse(use.isPressed());
    }

    @Test
    void saysItsNameOnceWhenItDies() throws Exception {
        start();
        bot.setHealth(0);
        // The second tick, with the bot still dead, adds no second line, so the name is not
        // repeated while it stays dead.
        tick(1);
        assertEquals(List.of("Bot"), bot.networkHandler.chat);
        tick(1);
        assertEquals(List.of("Bot"), bot.networkHandler.chat);
    }

    @Test
    void sendsLoadkitTenTicksAfterItsNameIsMentioned() throws Exception {
        start();
        // The name may come at the end of a line, after other text; nothing is sent through tick
        // 9, and loadkit goes out on tick 10.
        mc.receiveGameMessage("<Alex> gg Bot");
        tick(9);
        assertEquals(List.of(), bot.networkHandler.commands);
        tick(1);
        assertEquals(List.of("loadkit"), bot.networkHandler.commands);
    }

    @Test
    void dataGenerationMakesOnePack() throws Exception {
        // This runs only the fabric-datagen entrypoints; one generator means exactly one mod on
        // the classpath declares that key.
        List<FabricDataGenerator> generators = ModLoader.run("fabric-datagen");
        assertEquals(1, generators.size());
        assertEquals("megeszlekmoro", generators.get(0).modId);
        assertEquals(1, generators.get(0).packs.size());
    }

    @Test
    void targetIsTheNearestLivingOtherPlayerAtOrBelowY130() throws Exception {
        // the wrong ones lie toward yaw +90, the right one toward -90; the bot itself would stop it
        PlayerEntity dead = new PlayerEntity("Dead", -6, 128, 0);
        dead.setHealth(0);
        start(new PlayerEntity("Far", -20, 128, 0), new PlayerEntity("Near", 10, 128, 0), new PlayerEntity("High", -5, 131, 0), dead,
                new PlayerEntity("Farther", -30, 128, 0));
        // Near, 10 blocks along +X, is the only valid target; High (sqrt(34), about 5.83 away) and
        // Dead (6 away) are closer but above Y 130 or dead, and Far and Farther lie 20 and 30
        // away.
        bot.setPosition(0, 128, 0);
        tick(1);
        // A negative yaw means facing +X, toward Near; any other candidate would give a positive
        // yaw.
        assertTrue(bot.getYaw() < 0, "turned toward Near: " + bot.getYaw());
        assertTrue(mc.options.forwardKey.isPressed());
    }

    @Test
    void eatsNothingWithoutApplesAndAnEnchantedOneWithoutAPlainOne() throws Exception {
        start();
        bot.setHealth(12);
        // With no apples anywhere, nothing is used and the use key stays up.
        tick(1);
        assertFalse(use.isPressed());
        assertEquals(List.of(), mc.interactionManager.used);

        // An enchanted golden apple alone, in slot 30, is enough to start eating.
        inventory.setStack(30, new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 1));
        tick(1);
        assertTrue(use.isPressed());
        assertEquals(List.of(Items.ENCHANTED_GOLDEN_APPLE), mc.interactionManager.used);
    }

    @Test
    void aRepeatMentionRestartsTheTenTicks() throws Exception {
        start();
        // The second mention at tick 5 restarts the countdown: at tick 14 nothing has been sent,
        // and loadkit goes out once at tick 15, ten ticks after the second mention.
        mc.receiveGameMessage("Bot");
        tick(5);
        mc.receiveGameMessage("Bot, again");
        tick(9);
        assertEquals(List.of(), bot.networkHandler.commands);
        tick(1);
        assertEquals(List.of("loadkit"), bot.networkHandler.commands);
    }
}
