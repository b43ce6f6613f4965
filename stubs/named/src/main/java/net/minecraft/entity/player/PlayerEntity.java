// Stand-in for Minecraft's PlayerEntity, in Yarn names: position, look, health and inventory; no physics.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.screen.ScreenHandler;
import net.minecraft.text.Text;
import net.minecraft.util.math.Vec3d;

public class PlayerEntity {
    private final Text name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Vec3d pos;
    private float yaw;
    private float pitch;
    private float health = 20.0f;
    public final ScreenHandler currentScreenHandler = new ScreenHandler();

    public PlayerEntity(String name, double x, double y, double z) {
        this.name = new Text(name);
        setPosition(x, y, z);
    }

    // host
    public void setPosition(double x, double y, double z) {
        pos = new Vec3d(x, y, z);
    }

    // host
    public void setHealth(float health) {
        this.health = health;
    }

    public Text getName() {
        return name;
    }

    public boolean isAlive() {
        return health > 0;
    }

    public Vec3d getPos() {
        return pos;
    }

    public float getStandingEyeHeight() {
        // Fixed here; in Minecraft it is lower while sneaking or swimming.
        return 1.62f;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    // no physics here: always standing on the ground, and a jump changes nothing
    public boolean isOnGround() {
        return true;
    }

    public void jump() {
    }

    public double getY() {
        return pos.y;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return 20.0f;
    }

    // drops one item of the selected stack, or all of it
    public boolean dropSelectedItem(boolean entireStack) {
        ItemStack stack = inventory.getStack(inventory.selectedSlot);
        if (stack.isEmpty()) return false;
        stack.decrement(entireStack ? stack.getCount() : 1);
        return true;
    }

    // the look vector: yaw 0 faces +Z, pitch 90 looks straight down
    public Vec3d getRotationVec(float tickDelta) {
        // tickDelta is ignored; Minecraft blends the last and current look by it.
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new Vec3d(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }
}
