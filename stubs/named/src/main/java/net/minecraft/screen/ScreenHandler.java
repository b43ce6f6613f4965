// Stand-in for Minecraft's ScreenHandler, in Yarn names: the player's own screen.
package net.minecraft.screen;

import net.minecraft.item.ItemStack;

public class ScreenHandler {
    public final int syncId = 0;
    // host: the stack held by the mouse
    public ItemStack cursor = ItemStack.EMPTY;
}
