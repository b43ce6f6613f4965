// Stand-in for Minecraft's MathHelper, in Yarn names.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    // to -180 (inclusive) .. 180 (exclusive)
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0f;
        if (wrapped >= 180.0f) wrapped -= 360.0f;
        if (wrapped < -180.0f) wrapped += 360.0f;
        return wrapped;
    }
}
