// Stand-in for Minecraft's Vec3d, in intermediary names: an immutable 3D vector.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1031(double dx, double dy, double dz) {
        return new class_243(field_1352 + dx, field_1351 + dy, field_1350 + dz);
    }

    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    public double method_1026(class_243 other) {
        return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350;
    }

    public double method_1022(class_243 other) {
        class_243 d = method_1020(other);
        return Math.sqrt(d.method_1026(d));
    }

    // the zero vector stays zero
    public class_243 method_1029() {
        double length = Math.sqrt(method_1026(this));
        // Only an exact zero length is kept here; Minecraft's Vec3d returns zero for any length
        // under a small cutoff.
        return length == 0 ? this : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }
}
