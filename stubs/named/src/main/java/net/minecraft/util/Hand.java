// Stand-in for Minecraft's Hand, in Yarn names.
package net.minecraft.util;

public enum Hand {
    /**
     * Minecraft also has OFF_HAND.
     */
    MAIN_HAND
}
