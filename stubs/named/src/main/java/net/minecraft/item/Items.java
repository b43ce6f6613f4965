// Stand-in for Minecraft's Items, in Yarn names: the items the mod uses.
package net.minecraft.item;

public final class Items {
    public static final Item GOLDEN_APPLE = new Item("golden_apple");
    public static final Item ENCHANTED_GOLDEN_APPLE = new Item("enchanted_golden_apple");
    public static final Item EXPERIENCE_BOTTLE = new Item("experience_bottle");

    private Items() {
    }
}
