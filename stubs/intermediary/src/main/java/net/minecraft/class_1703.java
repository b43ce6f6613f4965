// Stand-in for Minecraft's ScreenHandler, in intermediary names: the player's own screen.
package net.minecraft;

public class class_1703 {
    public final int field_7763 = 0;
    // host: the stack held by the mouse
    public class_1799 cursor = class_1799.EMPTY;
}
