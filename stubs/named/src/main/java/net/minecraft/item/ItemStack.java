// Stand-in for Minecraft's ItemStack, in Yarn names: an item, a count and damage.
package net.minecraft.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    // host
    public int getCount() {
        return count;
    }

    // host
    public void decrement(int amount) {
        count -= amount;
    }

    // host
    public void setDamage(int damage) {
        this.damage = damage;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean isDamaged() {
        return damage > 0;
    }

    public Item getItem() {
        // Gives null for EMPTY, where Minecraft gives Items.AIR for any empty stack.
        return item;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item;
    }
}
