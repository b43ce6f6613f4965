/*
 * Drives the player from the client on every game tick. When health is below maximum it eats a
 * golden apple, and during that meal it does nothing but stand still. When health is full but some
 * armor piece is damaged, it looks straight down holding an experience bottle with the use key
 * held. Otherwise it stops the bottle throwing. Each tick it also walks toward the nearest other
 * living player below Y 130 until within 3.5 blocks. Besides this, it writes its own name in chat
 * when it dies, and it sends /loadkit ten ticks after any game message containing that name, with
 * the chat callback and onTick coordinating only through shared fields. Items missing from the
 * hotbar are pulled from the main inventory with three slot clicks.
 */
package hu.valratec.megeszlekmoro.client;

import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.client.MinecraftClient;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.screen.slot.SlotActionType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

public class MegeszlekmoroClient implements ClientModInitializer {

    /**
     * Fetched once at construction. Player, world, options and interaction manager are all read
     * through it, and player and world are null outside a world, which is why each entry point
     * checks them.
     */
    private final MinecraftClient mc = MinecraftClient.getInstance();
    private final Random random = new Random();

    /**
     * Read by isNearAndLookingAtTarget as its distance limit, in blocks.
     */
    private static final float INTERACTION_DISTANCE = 4.0f;

    private long lastActionTime = 0;
    private long nextActionDelay = 0;
    /**
     * While isEating is true, onTick only counts eatingTicks and keeps still, so no new action,
     * aiming or movement starts until stopEating clears it.
     */
    private boolean isEating = false;
    private int eatingTicks = 0;
    /**
     * Records that startEating pressed the use key, so stopEating releases it only in that case.
     * Bottle throwing presses the same key but tracks it through isThrowingXP instead.
     */
    private boolean rightClickPressed = false;
    /**
     * Set only after a bottle was actually selected. It switches onTick to the look-down branch
     * that steers by yaw alone.
     */
    private boolean isThrowingXP = false;
    private int spawnTimer = 0;

    private long lastCommandTime = 0;
    private static final long COMMAND_INTERVAL = 60000; // 1 perc ezredmásodpercben
    /**
     * True between the /spawn and /loadkit that handleCommands sends, so a second /spawn cannot
     * start until /loadkit has gone out.
     */
    private boolean waitingForLoadkit = false;
    /**
     * Alive state from the previous tick, used to detect the single alive-to-dead transition.
     */
    private boolean wasAlive = true;
    /**
     * Written by the chat callback and counted up in onTick, so the command is sent from the tick
     * handler rather than inside the callback.
     */
    private int loadkitDelayTicks = 0;
    private boolean waitingForLoadkitDelay = false;

    @Override
    public void onInitializeClient() {
        System.out.println("[GoldenAppleBot] Mod loaded!");

        // Regisztráljuk a tick eventet
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            onTick();
        });

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            if (mc.player == null) return;

            String messageText = message.getString();
            String playerName = mc.player.getName().getString();

            // Plain substring match: any message containing the name triggers, including a longer
            // name that contains it. If the server echoes back the line sent on death, that line
            // also triggers. A new match resets the count to 0, so the ten ticks run from the last
            // match.
            if (messageText.contains(playerName)) {
                System.out.println("[GoldenAppleBot] Detected own name '" + playerName + "' in chat, will /loadkit in 10 ticks");
                waitingForLoadkitDelay = true;
                loadkitDelayTicks = 0;
            }
        });
    }

    private void onTick() {
        if (mc.world == null || mc.player == null) return;

        // Ellenőrizzük, hogy a bot meghalt-e
        if (wasAlive && !mc.player.isAlive()) {
            String playerName = mc.player.getName().getString();
            sendChatMessage(playerName);
            System.out.println("[GoldenAppleBot] Player died, sent '" + playerName + "' in chat");
        }
        wasAlive = mc.player.isAlive();

        // Loadkit késleltetés ellenőrzése
        if (waitingForLoadkitDelay) {
            loadkitDelayTicks++;
            // Ten ticks counted from the tick after the flag was set. The flag and counter are
            // then cleared so the command goes out once.
            if (loadkitDelayTicks >= 10) {
                sendCommand("/loadkit");
                System.out.println("[GoldenAppleBot] Sent /loadkit after 10 tick delay");
                waitingForLoadkitDelay = false;
                loadkitDelayTicks = 0;
            }
        }

        // Counts 0 to 600 and wraps, so it returns to 0 every 601 ticks.
        if (spawnTimer == 600) {
            spawnTimer = 0;
        } else {
            spawnTimer++;
        }

        // Ha eszik, ne csináljon mást
        if (isEating) {
            eatingTicks++;
            // Steering is skipped while eating, so stand still until the meal ends.
            stopMoving();
            // Releases the use key after 32 ticks regardless of whether the apple was consumed.
            if (eatingTicks >= 32) {
                stopEating();
            }
            return;
        }

        // May start eating this tick, but movement below still runs this tick because isEating is
        // only checked at the top.
        performAction();

        // Keresünk egy target játékost
        PlayerEntity target = getTargetPlayer();
        if (target == null) {
            stopMoving();
            return;
        }

        // Fordulás a játékos felé a yaw és pitch számolásával
        if (!isThrowingXP) {
            // Aims from eye to eye, so the pitch follows height differences between the players.
            Vec3d targetPos = target.getPos().add(0, target.getStandingEyeHeight(), 0);
            Vec3d playerPos = mc.player.getPos().add(0, mc.player.getStandingEyeHeight(), 0);

            double dx = targetPos.x - playerPos.x;
            double dy = targetPos.y - playerPos.y;
            double dz = targetPos.z - playerPos.z;

            double distXZ = Math.sqrt(dx * dx + dz * dz);

            // Game yaw 0 faces +Z, while atan2(dz, dx) measures from +X, hence the -90. Example:
            // dx = 0, dz = 1 gives 90 - 90 = 0. dx = -1, dz = 0 gives 180 - 90 = 90, facing -X.
            float targetYaw = (float) (MathHelper.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
            // Negative pitch looks up. Example: dy = 1 at distXZ = 1 gives -45.
            float targetPitch = (float) -(MathHelper.atan2(dy, distXZ) * 180.0 / Math.PI);

            // Mozgás a játékos felé ha messze van
            double distance = mc.player.getPos().distanceTo(target.getPos());
            // Turning happens only while beyond 3.5 blocks. Inside that range the facing is left
            // as is and only the movement keys are released.
            if (distance > 3.5) {
                mc.player.setYaw(smoothHumanRotation(mc.player.getYaw(), targetYaw));
                mc.player.setPitch(smoothHumanRotation(mc.player.getPitch(), targetPitch));
                mc.options.forwardKey.setPressed(true);
                // About a 1.5% chance per grounded tick to hop while walking.
                if (mc.player.isOnGround() && random.nextDouble() < 0.015) {
                    mc.player.jump();
                }
            } else {
                stopMoving();
            }
        } else {
            // Ha XP palackot dobálunk, nézzünk lefele
            mc.player.setPitch(90.0f);

            double distance = mc.player.getPos().distanceTo(target.getPos());
            // Same 3.5-block threshold as the aiming branch, but only yaw is steered because the
            // pitch must stay down.
            if (distance > 3.5) {
                // Csak x és z mentén mozgunk, a pitch nem számít
                Vec3d targetPos = target.getPos();
                Vec3d playerPos = mc.player.getPos();

                double dx = targetPos.x - playerPos.x;
                double dz = targetPos.z - playerPos.z;

                float targetYaw = (float) (MathHelper.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
                mc.player.setYaw(smoothHumanRotation(mc.player.getYaw(), targetYaw));
                mc.options.forwardKey.setPressed(true);
                if (mc.player.isOnGround() && random.nextDouble() < 0.015) {
                    mc.player.jump();
                }
            } else {
                stopMoving();
            }
        }
    }

    /**
     * Nearest other living player, using the 3D distance between feet positions. Returns null when
     * there is none.
     */
    private PlayerEntity getTargetPlayer() {
        if (mc.player == null || mc.world == null) return null;
        PlayerEntity nearestPlayer = null;
        double nearestDistance = Double.MAX_VALUE;

        for (PlayerEntity player : mc.world.getPlayers()) {
            if (player == mc.player || !player.isAlive()) continue;

            // Skip players with Y level above 130
            if (player.getY() > 130.0) continue;

            double distance = mc.player.getPos().distanceTo(player.getPos());
            // Strict comparison: on equal distances the player met first in the world list is
            // kept.
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestPlayer = player;
            }
        }
        return nearestPlayer;
    }

    /**
     * True as soon as any non-empty armor slot has taken damage.
     */
    private boolean isArmorDamaged() {
        for (ItemStack armorPiece : mc.player.getInventory().armor) {
            if (!armorPiece.isEmpty() && armorPiece.isDamaged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Full health with damaged armor means throwing bottles. Anything else stops throwing and eats
     * only if health is below maximum, so at full health with intact armor nothing happens.
     */
    private void performAction() {
        if (mc.player.getHealth() >= mc.player.getMaxHealth() && isArmorDamaged()) {
            // Ha teli van az életerő és a páncél sérült, dobáljuk az XP palackot
            switchToXPBottle();
            if (!isThrowingXP) {
                // If no bottle is found the flag stays false, so the start is retried on every
                // following tick.
                startThrowingXP();
            }
        } else {
            // Egyébként eszünk aranyalmát
            if (isThrowingXP) {
                stopThrowingXP();
            }
            if (!isEating && mc.player.getHealth() < mc.player.getMaxHealth()) {
                eatGoldenApple();
            }
        }
    }

    private void eatGoldenApple() {
        // Plain golden apples take priority over enchanted ones in the hotbar.
        int slot = findItemInHotbar(Items.GOLDEN_APPLE);

        // Ha nincs aranyalma, próbáljuk az enchanted golden apple
        if (slot == -1) {
            slot = findItemInHotbar(Items.ENCHANTED_GOLDEN_APPLE);
        }

        // Ha nincs hotbarban, mozgatjuk a main inventory-ból
        if (slot == -1) {
            // Short-circuit: an enchanted apple is moved only when no plain apple could be moved.
            if (moveItemToHotbar(Items.GOLDEN_APPLE) || moveItemToHotbar(Items.ENCHANTED_GOLDEN_APPLE)) {
                slot = findItemInHotbar(Items.GOLDEN_APPLE);
                if (slot == -1) {
                    slot = findItemInHotbar(Items.ENCHANTED_GOLDEN_APPLE);
                }
            }
        }

        if (slot != -1) {
            mc.player.getInventory().selectedSlot = slot;
            startEating();
            System.out.println("[GoldenAppleBot] Started eating golden apple!");
        } else {
            System.out.println("[GoldenAppleBot] No golden apple found!");
        }
    }

    /**
     * dropSelectedItem(false) drops a single item rather than the whole stack. The slot search and
     * fallback move are the same as in startThrowingXP.
     */
    private void dropExperienceBottle() {
        int slot = findItemInHotbar(Items.EXPERIENCE_BOTTLE);

        if (slot == -1) {
            if (moveItemToHotbar(Items.EXPERIENCE_BOTTLE)) {
                slot = findItemInHotbar(Items.EXPERIENCE_BOTTLE);
            }
        }

        if (slot != -1) {
            mc.player.getInventory().selectedSlot = slot;
            mc.player.dropSelectedItem(false);
            System.out.println("[GoldenAppleBot] Dropped experience bottle!");
        } else {
            System.out.println("[GoldenAppleBot] No experience bottle found!");
        }
    }

    private void startThrowingXP() {
        int slot = findItemInHotbar(Items.EXPERIENCE_BOTTLE);

        if (slot == -1) {
            if (moveItemToHotbar(Items.EXPERIENCE_BOTTLE)) {
                slot = findItemInHotbar(Items.EXPERIENCE_BOTTLE);
            }
        }

        if (slot != -1) {
            mc.player.getInventory().selectedSlot = slot;
            mc.player.setPitch(90.0f); // Nézzünk lefele
            isThrowingXP = true;
            // Keeping the use key pressed makes the client repeat the use each tick, so bottles
            // are thrown until stopThrowingXP releases it.
            mc.options.useKey.setPressed(true); // Tartsuk lenyomva a jobb klikket
            System.out.println("[GoldenAppleBot] Started throwing XP bottles downward!");
        } else {
            System.out.println("[GoldenAppleBot] No experience bottle found!");
        }
    }

    /**
     * Releases the key only if throwing was started, so it never lifts a use key held for eating.
     */
    private void stopThrowingXP() {
        if (isThrowingXP) {
            isThrowingXP = false;
            mc.options.useKey.setPressed(false);
            System.out.println("[GoldenAppleBot] Stopped throwing XP bottles!");
        }
    }

    /**
     * Only changes the selected slot; it neither sets isThrowingXP nor presses any key.
     */
    private void switchToXPBottle() {
        int slot = findItemInHotbar(Items.EXPERIENCE_BOTTLE);

        if (slot == -1) {
            if (moveItemToHotbar(Items.EXPERIENCE_BOTTLE)) {
                slot = findItemInHotbar(Items.EXPERIENCE_BOTTLE);
            }
        }

        if (slot != -1) {
            mc.player.getInventory().selectedSlot = slot;
        }
    }

    /**
     * True when within INTERACTION_DISTANCE and the look vector points roughly at the target's
     * eyes.
     */
    private boolean isNearAndLookingAtTarget(PlayerEntity target) {
        if (target == null) return false;

        // Check distance
        double distance = mc.player.getPos().distanceTo(target.getPos());
        if (distance > INTERACTION_DISTANCE) return false;

        // Check if looking at target (forward component check)
        Vec3d playerPos = mc.player.getPos().add(0, mc.player.getStandingEyeHeight(), 0);
        Vec3d targetPos = target.getPos().add(0, target.getStandingEyeHeight(), 0);
        Vec3d directionToTarget = targetPos.subtract(playerPos).normalize();

        Vec3d playerLookDirection = mc.player.getRotationVec(1.0f);
        double dotProduct = playerLookDirection.dotProduct(directionToTarget);

        // Both vectors are unit length, so the dot product is the cosine of the angle between
        // them. 0.7 accepts about 45.6 degrees or less.
        return dotProduct > 0.7;
    }

    /**
     * With lastCommandTime starting at 0, the first call sends /spawn at once. /loadkit follows on
     * the first call at least 2000 ms later, and the next /spawn on the first call at least
     * COMMAND_INTERVAL after the previous one.
     */
    private void handleCommands() {
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastCommandTime >= COMMAND_INTERVAL && !waitingForLoadkit) {
            sendCommand("/spawn");
            waitingForLoadkit = true;
            lastCommandTime = currentTime;
            System.out.println("[GoldenAppleBot] Sent /spawn command");
        }

        if (waitingForLoadkit && (currentTime - lastCommandTime >= 2000)) {
            sendCommand("/loadkit");
            waitingForLoadkit = false;
            System.out.println("[GoldenAppleBot] Sent /loadkit command");
        }
    }

    private void sendCommand(String command) {
        if (mc.player != null) {
            // sendChatCommand takes the command without its slash, so callers pass it with one and
            // it is removed here.
            mc.player.networkHandler.sendChatCommand(command.substring(1)); // Remove leading '/'
        }
    }

    private void sendChatMessage(String message) {
        if (mc.player != null) {
            mc.player.networkHandler.sendChatMessage(message);
        }
    }

    /**
     * interactItem starts using the held item in this tick. The held use key keeps the use going
     * on later ticks.
     */
    private void startEating() {
        isEating = true;
        eatingTicks = 0;
        rightClickPressed = true;
        mc.options.useKey.setPressed(true);
        if (mc.interactionManager != null) {
            mc.interactionManager.interactItem(mc.player, Hand.MAIN_HAND);
        }
    }

    private void stopEating() {
        isEating = false;
        eatingTicks = 0;
        if (rightClickPressed) {
            mc.options.useKey.setPressed(false);
            rightClickPressed = false;
        }
    }

    /**
     * Hotbar indices 0 to 8. Returns the first match or -1.
     */
    private int findItemInHotbar(Item item) {
        for (int i = 0; i < 9; i++) {
            ItemStack stack = mc.player.getInventory().getStack(i);
            if (stack.getItem() == item && !stack.isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Main inventory slots 9–35 have the same numbers in the player's own screen handler, but
     * hotbar slot i is i + 36 there. Hence the source slot is used as is and the target is offset.
     * Returns true once all three clicks are sent.
     */
    private boolean moveItemToHotbar(Item item) {
        // Find the slot with the item in the main inventory (slots 9-35)
        int sourceSlot = -1;
        // The first matching stack scanning upward from slot 9 is taken.
        for (int i = 9; i < 36; i++) {
            ItemStack stack = mc.player.getInventory().getStack(i);
            if (stack.getItem() == item && !stack.isEmpty()) {
                sourceSlot = i;
                break;
            }
        }

        if (sourceSlot == -1) {
            return false;
        }

        // Find an empty slot in the hotbar (slots 0-8)
        int targetSlot = -1;
        for (int i = 0; i < 9; i++) {
            if (mc.player.getInventory().getStack(i).isEmpty()) {
                targetSlot = i;
                break;
            }
        }

        // If no empty slot, use the currently selected slot
        if (targetSlot == -1) {
            // With a full hotbar, the selected slot's stack is swapped out. For example, with slot
            // 2 selected and apples at inventory slot 15, the clicks target 38, and whatever slot
            // 2 held ends up in slot 15.
            targetSlot = mc.player.getInventory().selectedSlot;
        }

        // Move the item to the hotbar
        if (mc.interactionManager != null && mc.player.currentScreenHandler != null) {
            try {
                // Click the source slot (pickup item)
                mc.interactionManager.clickSlot(
                        mc.player.currentScreenHandler.syncId,
                        sourceSlot,
                        0,
                        SlotActionType.PICKUP,
                        mc.player
                );

                // Click the target hotbar slot (place item); hotbar slots are 36-44 in the player screen
                mc.interactionManager.clickSlot(
                        mc.player.currentScreenHandler.syncId,
                        targetSlot + 36,
                        0,
                        SlotActionType.PICKUP,
                        mc.player
                );

                // Click the source slot again to put down what the hotbar slot held (nothing if it was empty)
                mc.interactionManager.clickSlot(
                        mc.player.currentScreenHandler.syncId,
                        sourceSlot,
                        0,
                        SlotActionType.PICKUP,
                        mc.player
                );

                // True means the clicks were sent. It does not show the server accepted them,
                // which is why callers search the hotbar again afterwards.
                return true;
            } catch (Exception e) {
                System.out.println("[GoldenAppleBot] Error moving item: " + e.getMessage());
                return false;
            }
        }

        return false;
    }

    /**
     * Example: current 350 and target 10 give a wrapped delta of 20, clamped to maxChange (at most
     * 2), so the result is about 352 ± 0.1. The result is not wrapped, but wrapDegrees on the next
     * call keeps the difference correct.
     */
    private float smoothHumanRotation(float current, float target) {
        float delta = MathHelper.wrapDegrees(target - current);

        // Ember-szerű fordulás: nem állandó sebesség
        float maxChange = 0.5f + random.nextFloat() * 1.5f; // 0.5f–2.0f között

        // Limitáljuk a maximális fordulást
        if (delta > maxChange) delta = maxChange;
        if (delta < -maxChange) delta = -maxChange;

        // Hozzáadunk kis "ingadozást", mintha nem sima lenne a mozgás
        float jitter = (float) ((random.nextDouble() - 0.5) * 0.2); // ±0.1°

        return current + delta + jitter;
    }

    /**
     * Releases every direction key but not jump. Jumping here is only a one-off call to jump().
     */
    private void stopMoving() {
        mc.options.forwardKey.setPressed(false);
        mc.options.leftKey.setPressed(false);
        mc.options.rightKey.setPressed(false);
        mc.options.backKey.setPressed(false);
    }
}
