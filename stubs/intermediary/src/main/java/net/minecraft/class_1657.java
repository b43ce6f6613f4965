// Stand-in for Minecraft's PlayerEntity, in intermediary names: position, look, health and inventory; no physics.
package net.minecraft;

public class class_1657 {
    private final class_2561 name;
    private final class_1661 inventory = new class_1661();
    private class_243 pos;
    private float yaw;
    private float pitch;
    private float health = 20.0f;
    public final class_1703 field_7512 = new class_1703();

    public class_1657(String name, double x, double y, double z) {
        this.name = new class_2561(name);
        setPosition(x, y, z);
    }

    // host
    public void setPosition(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    // host
    public void setHealth(float health) {
        this.health = health;
    }

    public class_2561 method_5477() {
        return name;
    }

    public boolean method_5805() {
        return health > 0;
    }

    public class_243 method_19538() {
        return pos;
    }

    public float method_5751() {
        // This is fixed here, while Minecraft's eye height drops when sneaking.
        return 1.62f;
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    // no physics here: always standing on the ground, and a jump changes nothing
    public boolean method_24828() {
        return true;
    }

    public void method_6043() {
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        // This is always 20 here, while Minecraft follows the max-health attribute.
        return 20.0f;
    }

    // drops one item of the selected stack, or all of it
    public boolean method_7290(boolean entireStack) {
        class_1799 stack = inventory.method_5438(inventory.field_7545);
        if (stack.method_7960()) return false;
        stack.decrement(entireStack ? stack.getCount() : 1);
        return true;
    }

    // the look vector: yaw 0 faces +Z, pitch 90 looks straight down
    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
