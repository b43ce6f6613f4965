// Stand-in for Minecraft's SlotActionType, in Yarn names.
package net.minecraft.screen.slot;

public enum SlotActionType {
    /**
     * Minecraft also has QUICK_MOVE, SWAP, THROW and more.
     */
    PICKUP
}
