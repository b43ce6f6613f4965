/*
 * JUnit tests that load the mod into a client built by the test and check its behaviour each tick.
 * Every test but the data generation one calls start to build a fresh game, advances it with tick,
 * and then inspects key states, look angles, inventory slots, and the commands, chat lines and
 * item uses that were recorded. Building a new class_310 in start empties the tick and message
 * listener lists, and ModLoader.run with main and then client fills them again from
 * fabric.mod.json, so start has to come before any tick.
 */
package hu.valratec.megeszlekmoro.client;

import java.util.List;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MegeszlekmoroClientTest {
    private class_310 mc;
    private class_746 bot;
    private class_1661 inventory;
    /**
     * The key field_1904 from the options, read by the eating and throwing tests to see whether an
     * item is in use.
     */
    private class_304 use;

    // a fresh game: the bot at (0,64,0) at full health, the others around it, the mod loaded as Main loads it
    private void start(class_1657... others) throws Exception {
        // A new class_310 clears the listeners from any earlier test before ModLoader registers
        // them again below.
        mc = new class_310();
        bot = new class_746("Bot", 0, 64, 0);
        inventory = bot.method_31548();
        use = mc.field_1690.field_1904;
        mc.field_1724 = bot;
        mc.field_1687 = new class_638();
        // The bot joins the world's player list with the others, so the target test can check that
        // it never aims at itself.
        mc.field_1687.method_18456().add(bot);
        mc.field_1687.method_18456().addAll(List.of(others));
        // Entrypoints under main run first, then those under client, read from every
        // fabric.mod.json on the classpath.
        ModLoader.run("main");
        ModLoader.run("client");
    }

    /**
     * Each mc.tick() calls the end-of-tick listeners one time, so count is how many game ticks
     * pass.
     */
    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            mc.tick();
        }
    }

    /**
     * The four movement keys (forward, left, right, back) that the stop test presses and then
     * expects to be released.
     */
    private List<class_304> movementKeys() {
        class_315 options = mc.field_1690;
        return List.of(options.field_1894, options.field_1913, options.field_1849, options.field_1881);
    }

    @Test
    void loadingThroughFabricModJsonRegistersTheTickAndChatListeners() throws Exception {
        start();
        // A bot at 0 health and a message naming it give both listeners work: after 10 ticks, the
        // name is in chat and loadkit has been sent.
        bot.setHealth(0);
        mc.receiveGameMessage("hi Bot");
        tick(10);
        assertEquals(List.of("Bot"), bot.field_3944.chat);
        assertEquals(List.of("loadkit"), bot.field_3944.commands);
    }

    @Test
    void turnsTowardAFarTargetAndStopsNearIt() throws Exception {
        // Alex stands 10 blocks along +X; with yaw 0 facing +Z, facing +X is yaw -90, so a small
        // negative yaw after one tick means the turn began and was capped at 2.1 degrees.
        class_1657 alex = new class_1657("Alex", 10, 64, 0);
        start(alex);
        tick(1);
        float yaw = bot.method_36454();
        assertTrue(yaw < 0 && yaw >= -2.1f, "toward yaw -90 by at most 2.1 degrees: " + yaw);
        assertTrue(mc.field_1690.field_1894.isPressed());

        // All four keys are pressed first, so the loop below proves that the tick released each of
        // them.
        movementKeys().forEach(key -> key.method_23481(true));
        // At (2,64,2), Alex is sqrt(8), about 2.83 blocks away, close enough that the bot stops
        // moving.
        alex.setPosition(2, 64, 2);
        tick(1);
        movementKeys().forEach(key -> assertFalse(key.isPressed(), key + " released"));
    }

    @Test
    void eatsAGoldenAppleMovedFromTheInventory() throws Exception {
        start();
        // Health 12 of the 20 maximum; field_7545 starts at 8 and three golden apples wait in slot
        // 20, outside hotbar slots 0-8.
        bot.setHealth(12);
        inventory.field_7545 = 8;
        inventory.setStack(20, new class_1799(class_1802.field_8463, 3));
        tick(1);
        // One tick moves the apples to the empty slot 0 and sets field_7545 to 0.
        assertEquals(class_1802.field_8463, inventory.method_5438(0).method_7909());
        assertEquals(0, inventory.field_7545);
        assertTrue(use.isPressed());
        // field_1761 records the item in slot field_7545 on each use, so one recorded apple means
        // one use with the apples.
        assertEquals(List.of(class_1802.field_8463), mc.field_1761.used);

        // Use remains pressed through the 32nd tick and is released on the 33rd.
        tick(31);
        assertTrue(use.isPressed());
        tick(1);
        assertFalse(use.isPressed());
    }

    @Test
    void withAFullHotbarTheAppleSwapsPlacesWithTheSelectedSlot() throws Exception {
        start();
        bot.setHealth(12);
        // Dirt fills all nine hotbar slots, leaving no empty one for the apples.
        class_1792 dirt = new class_1792("dirt");
        for (int i = 0; i < 9; i++) {
            inventory.setStack(i, new class_1799(dirt, 1));
        }
        inventory.field_7545 = 4;
        inventory.setStack(20, new class_1799(class_1802.field_8463, 3));
        tick(1);
        // The apples end in slot 4 and its dirt in slot 20; the empty cursor shows the dirt was
        // put back rather than left held.
        assertEquals(class_1802.field_8463, inventory.method_5438(4).method_7909());
        assertEquals(dirt, inventory.method_5438(20).method_7909());
        assertTrue(bot.field_7512.cursor.method_7960());
    }

    @Test
    void throwsXpBottlesAtFullHealthUntilHurt() throws Exception {
        start();
        // A chestplate with 100 damage goes into armor index 2, the chest slot, and health is left
        // at the full 20.
        class_1799 chestplate = new class_1799(new class_1792("diamond_chestplate"), 1);
        chestplate.setDamage(100);
        inventory.field_7548.set(2, chestplate);
        inventory.field_7545 = 8;
        inventory.setStack(21, new class_1799(class_1802.field_8287, 8));
        tick(1);
        // A pitch of 90 is straight down; the experience bottles move from slot 21 into slot 0.
        assertEquals(90.0f, bot.method_36455());
        assertEquals(0, inventory.field_7545);
        assertEquals(class_1802.field_8287, inventory.method_5438(0).method_7909());
        assertTrue(use.isPressed());

        // At 15 health, under the 20 maximum, the next tick releases use.
        bot.setHealth(15);
        tick(1);
        assertFalse(use.isPressed());
    }

    @Test
    void saysItsNameOnceWhenItDies() throws Exception {
        start();
        bot.setHealth(0);
        // One tick at 0 health puts the name in chat; the tick after adds nothing while the bot
        // stays dead.
        tick(1);
        assertEquals(List.of("Bot"), bot.field_3944.chat);
        tick(1);
        assertEquals(List.of("Bot"), bot.field_3944.chat);
    }

    @Test
    void sendsLoadkitTenTicksAfterItsNameIsMentioned() throws Exception {
        start();
        // The name is found at the end of a line, after the sender and other words; commands stay
        // empty through tick 9, and loadkit is sent on tick 10.
        mc.receiveGameMessage("<Alex> gg Bot");
        tick(9);
        assertEquals(List.of(), bot.field_3944.commands);
        tick(1);
        assertEquals(List.of("loadkit"), bot.field_3944.commands);
    }

    @Test
    void dataGenerationMakesOnePack() throws Exception {
        // Runs only the fabric-datagen entrypoints, so no game is set up; one generator means one
        // mod on the classpath declares that key, and it made one pack.
        List<FabricDataGenerator> generators = ModLoader.run("fabric-datagen");
        assertEquals(1, generators.size());
        assertEquals("megeszlekmoro", generators.get(0).modId);
        assertEquals(1, generators.get(0).packs.size());
    }

    @Test
    void targetIsTheNearestLivingOtherPlayerAtOrBelowY130() throws Exception {
        // the wrong ones lie toward yaw +90, the right one toward -90; the bot itself would stop it
        class_1657 dead = new class_1657("Dead", -6, 128, 0);
        dead.setHealth(0);
        start(new class_1657("Far", -20, 128, 0), new class_1657("Near", 10, 128, 0), new class_1657("High", -5, 131, 0), dead,
                new class_1657("Farther", -30, 128, 0));
        // Near, at 10 blocks, is the answer; High (sqrt(34), about 5.83) and Dead (6) are closer
        // but above Y 130 or dead, and Far and Farther are 20 and 30 away.
        bot.setPosition(0, 128, 0);
        tick(1);
        // Only Near lies toward +X, so a negative yaw shows that it was chosen.
        assertTrue(bot.method_36454() < 0, "turned toward Near: " + bot.method_36454());
        assertTrue(mc.field_1690.field_1894.isPressed());
    }

    @Test
    void eatsNothingWithoutApplesAndAnEnchantedOneWithoutAPlainOne() throws Exception {
        start();
        bot.setHealth(12);
        // With no apple anywhere, use stays released and nothing is recorded as used.
        tick(1);
        assertFalse(use.isPressed());
        assertEquals(List.of(), mc.field_1761.used);

        // A single enchanted golden apple in slot 30, with no plain one, is used instead.
        inventory.setStack(30, new class_1799(class_1802.field_8367, 1));
        tick(1);
        assertTrue(use.isPressed());
        assertEquals(List.of(class_1802.field_8367), mc.field_1761.used);
    }

    @Test
    void aRepeatMentionRestartsTheTenTicks() throws Exception {
        start();
        // A second mention 5 ticks in restarts the count: 14 ticks after the first mention nothing
        // has gone out, and one loadkit is sent at tick 15, ten ticks after the second.
        mc.receiveGameMessage("Bot");
        tick(5);
        mc.receiveGameMessage("Bot, again");
        tick(9);
        assertEquals(List.of(), bot.field_3944.commands);
        tick(1);
        assertEquals(List.of("loadkit"), bot.field_3944.commands);
    }
}
