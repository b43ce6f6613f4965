// Stand-in for Minecraft's Items, in intermediary names: the items the mod uses.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8463 = new class_1792("golden_apple");
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple");
    public static final class_1792 field_8287 = new class_1792("experience_bottle");

    private class_1802() {
    }
}
