// Stand-in for Minecraft's ClientPlayerInteractionManager, in Yarn names: item use and slot clicks.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.screen.ScreenHandler;
import net.minecraft.screen.slot.SlotActionType;
import net.minecraft.util.Hand;

public class ClientPlayerInteractionManager {
    // host: the items used, in order
    public final List<Item> used = new ArrayList<>();

    // only the main hand holds items here
    public void interactItem(PlayerEntity player, Hand hand) {
        if (hand != Hand.MAIN_HAND) return;
        PlayerInventory inventory = player.getInventory();
        used.add(inventory.getStack(inventory.selectedSlot).getItem());
    }

    // PICKUP on the player's own screen: ids 9-35 are inventory slots 9-35, ids 36-44 hotbar slots 0-8;
    // the click swaps the slot with the cursor, so an empty cursor takes the stack and a full one puts it down
    public void clickSlot(int syncId, int slotId, int button, SlotActionType actionType, PlayerEntity player) {
        // syncId and button are ignored here; Minecraft rejects a mismatched syncId and takes half
        // a stack on button 1.
        int slot = slotId >= 36 && slotId <= 44 ? slotId - 36 : slotId >= 9 && slotId <= 35 ? slotId : -1;
        if (actionType != SlotActionType.PICKUP || slot == -1) return;
        ScreenHandler screen = player.currentScreenHandler;
        ItemStack taken = player.getInventory().getStack(slot);
        player.getInventory().setStack(slot, screen.cursor);
        screen.cursor = taken;
    }
}
