// Stand-in for Minecraft's PlayerInventory, in Yarn names: slots 0-8 are the hotbar, 9-35 the main inventory.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.minecraft.item.ItemStack;

public class PlayerInventory {
    private final List<ItemStack> main = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    // worn: feet, legs, chest, head
    public final List<ItemStack> armor = Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);
    public int selectedSlot;

    public ItemStack getStack(int slot) {
        // Past slot 35 throws; Minecraft reads armor, offhand.
        return main.get(slot);
    }

    // host
    public void setStack(int slot, ItemStack stack) {
        main.set(slot, stack);
    }
}
