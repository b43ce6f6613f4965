// Stand-in for Minecraft's ClientPlayerInteractionManager, in intermediary names: item use and slot clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    // host: the items used, in order
    public final List<class_1792> used = new ArrayList<>();

    // only the main hand holds items here
    public void method_2919(class_1657 player, class_1268 hand) {
        if (hand != class_1268.field_5808) return;
        class_1661 inventory = player.method_31548();
        used.add(inventory.method_5438(inventory.field_7545).method_7909());
    }

    // PICKUP on the player's own screen: ids 9-35 are inventory slots 9-35, ids 36-44 hotbar slots 0-8;
    // the click swaps the slot with the cursor, so an empty cursor takes the stack and a full one puts it down
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        // syncId and button are ignored; in Minecraft button 1 takes half a stack.
        int slot = slotId >= 36 && slotId <= 44 ? slotId - 36 : slotId >= 9 && slotId <= 35 ? slotId : -1;
        if (actionType != class_1713.field_7790 || slot == -1) return;
        class_1703 screen = player.field_7512;
        class_1799 taken = player.method_31548().method_5438(slot);
        player.method_31548().setStack(slot, screen.cursor);
        screen.cursor = taken;
    }
}
