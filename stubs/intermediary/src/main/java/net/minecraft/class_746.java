// Stand-in for Minecraft's ClientPlayerEntity, in intermediary names: the player this client plays.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_634 field_3944 = new class_634();

    public class_746(String name, double x, double y, double z) {
        super(name, x, y, z);
    }
}
