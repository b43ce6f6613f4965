package hu.valratec.megeszlekmoro.client;

import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public class MegeszlekmoroClient implements ClientModInitializer {
    private final class_310 mc = class_310.method_1551();
    private final Random random = new Random();

    // Game state
    private static final float INTERACTION_DISTANCE = 4.0f;
    private long lastActionTime = 0;
    private long nextActionDelay = 0;
    private boolean isEating = false;
    private int eatingTicks = 0;
    private boolean rightClickPressed = false;
    private boolean isThrowingXP = false; // XP throwing state
    private int spawnTimer = 0; // Spawn timer

    // Command system
    private long lastCommandTime = 0;
    private static final long COMMAND_INTERVAL = 60000; // 60 seconds
    private boolean waitingForLoadkit = false;
    private boolean wasAlive = true; // Track if player was alive last tick
    
    // Loadkit delay after name detection
    private int loadkitDelayTicks = 0;
    private boolean waitingForLoadkitDelay = false;

    @Override
    public void onInitializeClient() {
        System.out.println("[GoldenAppleBot] Mod loaded!");

        // Register tick handler
        ClientTickEvents.END_CLIENT_TICK.register(client -> onTick());

        // Register chat message listener to detect when player's username is mentioned
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            if (mc.field_1724 == null) return;
            
            String messageText = message.getString();
            String playerName = mc.field_1724.method_5477().getString();
            
            // Check if player's name is mentioned in the message
            if (messageText.contains(playerName)) {
                System.out.println("[GoldenAppleBot] Detected own name '" + playerName + "' in chat, will /loadkit in 10 ticks");
                waitingForLoadkitDelay = true;
                loadkitDelayTicks = 0;
            }
        });
    }

    private void onTick() {
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        // Check if player just died and send their username in chat
        if (wasAlive && !mc.field_1724.method_5805()) {
            String playerName = mc.field_1724.method_5477().getString();
            sendChatMessage(playerName);
            System.out.println("[GoldenAppleBot] Player died, sent '" + playerName + "' in chat");
        }
        wasAlive = mc.field_1724.method_5805();

        // Handle /loadkit delay after name detection
        if (waitingForLoadkitDelay) {
            loadkitDelayTicks++;
            if (loadkitDelayTicks >= 10) {
                sendCommand("/loadkit");
                System.out.println("[GoldenAppleBot] Sent /loadkit after 10 tick delay");
                waitingForLoadkitDelay = false;
                loadkitDelayTicks = 0;
            }
        }

        // Handle spawn timer (600 ticks = 30 seconds at 20 ticks per second)
        if (spawnTimer == 600) {
            spawnTimer = 0;
        } else {
            spawnTimer++;
        }

        if(isEating) {
            eatingTicks++;
            // Steering is skipped while eating, so stand still until the meal ends.
            stopMoving();
            // Stop eating after 32 ticks (1.6 seconds)
            if (eatingTicks >= 32) {
                stopEating();
            }
            return;
        }

        // Perform actions
        performAction();

        // Find target player
        class_1657 target = getTargetPlayer();
        if (target == null) {
            stopMoving();
            return;
        }

        if(!isThrowingXP) {
            // Move towards target using proper Vec3d coordinates
            // Get target position with proper Y offset (eye level)
            class_243 targetPos = target.method_19538().method_1031(0, target.method_5751(), 0);
            class_243 playerPos = mc.field_1724.method_19538().method_1031(0, mc.field_1724.method_5751(), 0);

            double dx = targetPos.field_1352 - playerPos.field_1352;
            double dy = targetPos.field_1351 - playerPos.field_1351;
            double dz = targetPos.field_1350 - playerPos.field_1350;

            // Calculate horizontal distance for pitch calculation
            double distXZ = Math.sqrt(dx * dx + dz * dz);

            // Calculate yaw (horizontal rotation)
            float targetYaw = (float) (class_3532.method_15349(dz, dx) * 180.0 / Math.PI) - 90.0f;

            // Calculate pitch (vertical rotation)
            float targetPitch = (float) -(class_3532.method_15349(dy, distXZ) * 180.0 / Math.PI);

            // Move towards target
            double distance = mc.field_1724.method_19538().method_1022(target.method_19538());
            if (distance > 3.5) { // Keep some distance to avoid collision
                // Smoothly look at target
                mc.field_1724.method_36456(smoothHumanRotation(mc.field_1724.method_36454(), targetYaw));
                mc.field_1724.method_36457(smoothHumanRotation(mc.field_1724.method_36455(), targetPitch));

                // Move forward (simulate W key press)
                mc.field_1690.field_1894.method_23481(true);

                // Small chance to jump for human-like movement
                if (mc.field_1724.method_24828() && random.nextDouble() < 0.015) {
                    mc.field_1724.method_6043();
                }
            } else {
                stopMoving();
            }
        }else{
            mc.field_1724.method_36457(90.0f);
            
            // Check distance to target
            double distance = mc.field_1724.method_19538().method_1022(target.method_19538());
            if (distance > 3.5) { // Keep some distance to avoid collision
                // Move towards target using proper coordinates
                class_243 targetPos = target.method_19538();
                class_243 playerPos = mc.field_1724.method_19538();
                
                double dx = targetPos.field_1352 - playerPos.field_1352;
                double dz = targetPos.field_1350 - playerPos.field_1350;
                
                // Calculate yaw (horizontal rotation)
                float targetYaw = (float) (class_3532.method_15349(dz, dx) * 180.0 / Math.PI) - 90.0f;
                
                // Smoothly look at target horizontally
                mc.field_1724.method_36456(smoothHumanRotation(mc.field_1724.method_36454(), targetYaw));
                
                // Move forward
                mc.field_1690.field_1894.method_23481(true);
                
                // Small chance to jump for human-like movement
                if (mc.field_1724.method_24828() && random.nextDouble() < 0.015) {
                    mc.field_1724.method_6043();
                }
            } else {
                stopMoving();
            }
        }

    }

    private class_1657 getTargetPlayer() {
        if (mc.field_1724 == null || mc.field_1687 == null) return null;

        class_1657 nearestPlayer = null;
        double nearestDistance = Double.MAX_VALUE;

        for (class_1657 player : mc.field_1687.method_18456()) {
            if (player == mc.field_1724 || !player.method_5805()) continue;

            // Skip players on Y axis above 130
            if (player.method_23318() > 130) continue;

            double distance = mc.field_1724.method_19538().method_1022(player.method_19538());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestPlayer = player;
            }
        }

        return nearestPlayer;
    }

    private boolean isArmorDamaged() {
        for (class_1799 armorPiece : mc.field_1724.method_31548().field_7548) {
            if (!armorPiece.method_7960() && armorPiece.method_7986()) {
                return true;
            }
        }
        return false;
    }

    private void performAction() {
        // Check if player is full HP and armor is damaged
        if (mc.field_1724.method_6032() >= mc.field_1724.method_6063() && isArmorDamaged()) {
            switchToXPBottle();
            // Start throwing XP
            if (!isThrowingXP) {
                startThrowingXP();
            }
        } else {
            // Stop throwing XP if we need to eat
            if (isThrowingXP) {
                stopThrowingXP();
            }
            
            // Eat golden apple if health is low
            if(!isEating && mc.field_1724.method_6032() < mc.field_1724.method_6063()) {
                eatGoldenApple();
            }
        }
    }

    private void eatGoldenApple() {
        // Try to find golden apple in hotbar first
        int slot = findItemInHotbar(class_1802.field_8463);
        if (slot == -1) {
            // If not found, try enchanted golden apple
            slot = findItemInHotbar(class_1802.field_8367);
        }
        
        if (slot == -1) {
            // Not found in hotbar, try to get from main inventory
            if (moveItemToHotbar(class_1802.field_8463) || moveItemToHotbar(class_1802.field_8367)) {
                // Try to find again after moving
                slot = findItemInHotbar(class_1802.field_8463);
                if (slot == -1) {
                    slot = findItemInHotbar(class_1802.field_8367);
                }
            }
        }

        if (slot != -1) {
            mc.field_1724.method_31548().field_7545 = slot;
            startEating();
            System.out.println("[GoldenAppleBot] Started eating golden apple!");
        } else {
            System.out.println("[GoldenAppleBot] No golden apple found!");
        }
    }

    private void dropExperienceBottle() {
        // Try to find experience bottle in hotbar first
        int slot = findItemInHotbar(class_1802.field_8287);
        if (slot == -1 && moveItemToHotbar(class_1802.field_8287)) {
            // Try to find again after moving
            slot = findItemInHotbar(class_1802.field_8287);
        }

        if (slot != -1) {
            mc.field_1724.method_31548().field_7545 = slot;
            mc.field_1724.method_7290(false);
            System.out.println("[GoldenAppleBot] Dropped experience bottle!");
        } else {
            System.out.println("[GoldenAppleBot] No experience bottle found!");
        }
    }

    private void startThrowingXP() {
        // Try to find experience bottle in hotbar first
        int slot = findItemInHotbar(class_1802.field_8287);
        if (slot == -1 && moveItemToHotbar(class_1802.field_8287)) {
            // Try to find again after moving
            slot = findItemInHotbar(class_1802.field_8287);
        }
        
        if (slot != -1) {
            mc.field_1724.method_31548().field_7545 = slot;
            
            // Aim straight down
            mc.field_1724.method_36457(90.0f);
            
            isThrowingXP = true;
            // Press right click to start throwing
            mc.field_1690.field_1904.method_23481(true);
            System.out.println("[GoldenAppleBot] Started throwing XP bottles downward!");
        } else {
            System.out.println("[GoldenAppleBot] No experience bottle found!");
        }
    }

    private void stopThrowingXP() {
        if (isThrowingXP) {
            isThrowingXP = false;
            // Release right click
            mc.field_1690.field_1904.method_23481(false);
            System.out.println("[GoldenAppleBot] Stopped throwing XP bottles!");
        }
    }

    private void switchToXPBottle() {
        // Try to find XP bottle in hotbar first
        int slot = findItemInHotbar(class_1802.field_8287);
        if (slot == -1 && moveItemToHotbar(class_1802.field_8287)) {
            // Try to find again after moving
            slot = findItemInHotbar(class_1802.field_8287);
        }
        
        if (slot != -1) {
            mc.field_1724.method_31548().field_7545 = slot;
        }
    }

    private boolean isNearAndLookingAtTarget(class_1657 target) {
        if (target == null) return false;
        
        // Check if player is within interaction distance
        double distance = mc.field_1724.method_19538().method_1022(target.method_19538());
        if (distance > INTERACTION_DISTANCE) return false;
        
        // Get player's eye position and look direction
        class_243 playerPos = mc.field_1724.method_19538().method_1031(0, mc.field_1724.method_5751(), 0);
        class_243 targetPos = target.method_19538().method_1031(0, target.method_5751(), 0);
        
        // Calculate direction from player to target
        class_243 directionToTarget = targetPos.method_1020(playerPos).method_1029();
        
        // Get player's current look direction
        class_243 playerLookDirection = mc.field_1724.method_5828(1.0f);
        
        // Check if player is looking towards the target (dot product should be positive and close to 1)
        double dotProduct = playerLookDirection.method_1026(directionToTarget);
        return dotProduct > 0.7; // 0.7 means looking within ~45 degrees of target
    }

    private void handleCommands() {
        long currentTime = System.currentTimeMillis();

        // Send /spawn every minute
        if (currentTime - lastCommandTime >= COMMAND_INTERVAL && !waitingForLoadkit) {
            sendCommand("/spawn");
            waitingForLoadkit = true;
            lastCommandTime = currentTime;
            System.out.println("[GoldenAppleBot] Sent /spawn command");
        }

        // Send /loadkit after /spawn (with small delay)
        if (waitingForLoadkit && currentTime - lastCommandTime >= 2000) { // 2 second delay
            sendCommand("/loadkit");
            waitingForLoadkit = false;
            System.out.println("[GoldenAppleBot] Sent /loadkit command");
        }
    }

    private void sendCommand(String command) {
        if (mc.field_1724 != null) {
            mc.field_1724.field_3944.method_45730(command.substring(1)); // Remove the / prefix
        }
    }

    private void sendChatMessage(String message) {
        if (mc.field_1724 != null) {
            mc.field_1724.field_3944.method_45729(message);
        }
    }

    private void startEating() {
        isEating = true;
        eatingTicks = 0;
        rightClickPressed = true;
        mc.field_1690.field_1904.method_23481(true);

        if (mc.field_1761 != null) {
            mc.field_1761.method_2919(mc.field_1724, class_1268.field_5808);
        }
    }

    private void stopEating() {
        isEating = false;
        eatingTicks = 0;
        if (rightClickPressed) {
            mc.field_1690.field_1904.method_23481(false);
            rightClickPressed = false;
        }
    }

    private int findItemInHotbar(class_1792 item) {
        for (int i = 0; i < 9; i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(i);
            if (stack.method_7909() == item && !stack.method_7960()) {
                return i;
            }
        }
        return -1;
    }

    private boolean moveItemToHotbar(class_1792 item) {
        // Find item in main inventory (slots 9-35)
        int sourceSlot = -1;
        for (int i = 9; i < 36; i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(i);
            if (stack.method_7909() == item && !stack.method_7960()) {
                sourceSlot = i;
                break;
            }
        }

        if (sourceSlot == -1) {
            return false; // Item not found in main inventory
        }

        // Find a free slot in hotbar
        int targetSlot = -1;
        for (int i = 0; i < 9; i++) {
            if (mc.field_1724.method_31548().method_5438(i).method_7960()) {
                targetSlot = i;
                break;
            }
        }

        if (targetSlot == -1) {
            // No free slot, just swap with current slot
            targetSlot = mc.field_1724.method_31548().field_7545;
        }

        // Perform the slot click to move item
        if (mc.field_1761 != null && mc.field_1724.field_7512 != null) {
            try {
                // Move from source to target; hotbar slot i is id i + 36 in the player screen
                mc.field_1761.method_2906(mc.field_1724.field_7512.field_7763, sourceSlot, 0, class_1713.field_7790, mc.field_1724);
                mc.field_1761.method_2906(mc.field_1724.field_7512.field_7763, targetSlot + 36, 0, class_1713.field_7790, mc.field_1724);
                // Put down what the hotbar slot held (nothing if it was empty) where the item came from
                mc.field_1761.method_2906(mc.field_1724.field_7512.field_7763, sourceSlot, 0, class_1713.field_7790, mc.field_1724);
                return true;
            } catch (Exception e) {
                System.out.println("[GoldenAppleBot] Error moving item: " + e.getMessage());
                return false;
            }
        }

        return false;
    }

    private float smoothHumanRotation(float current, float target) {
        float delta = class_3532.method_15393(target - current);
        
        // More human-like rotation limits
        float maxChange = 0.5f + random.nextFloat() * 1.5f; // Random rotation speed 0.5-2.0 degrees
        
        if (delta > maxChange) delta = maxChange;
        if (delta < -maxChange) delta = -maxChange;
        
        // Add some random micro-movements for more human-like behavior
        float jitter = (float) ((random.nextDouble() - 0.5) * 0.2); // ±0.1 degree jitter
        
        return current + delta + jitter;
    }

    private void stopMoving() {
        mc.field_1690.field_1894.method_23481(false);
        mc.field_1690.field_1913.method_23481(false);
        mc.field_1690.field_1849.method_23481(false);
        mc.field_1690.field_1881.method_23481(false);
    }
}
