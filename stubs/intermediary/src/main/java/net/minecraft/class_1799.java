// Stand-in for Minecraft's ItemStack, in intermediary names: an item, a count and damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1792 item, int count) {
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

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * Only damage above zero counts here; Minecraft's ItemStack also requires the item to be
     * damageable.
     */
    public boolean method_7986() {
        return damage > 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item;
    }
}
