// Stand-in for Minecraft's Vec3d, in Yarn names: an immutable 3D vector.
package net.minecraft.util.math;

public class Vec3d {
    public final double x;
    public final double y;
    public final double z;

    public Vec3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3d add(double dx, double dy, double dz) {
        return new Vec3d(x + dx, y + dy, z + dz);
    }

    public Vec3d subtract(Vec3d other) {
        return add(-other.x, -other.y, -other.z);
    }

    public double dotProduct(Vec3d other) {
        return x * other.x + y * other.y + z * other.z;
    }

    public double distanceTo(Vec3d other) {
        Vec3d d = subtract(other);
        return Math.sqrt(d.dotProduct(d));
    }

    // the zero vector stays zero
    public Vec3d normalize() {
        double length = Math.sqrt(dotProduct(this));
        // Only an exact zero length gives zero here; Minecraft also gives zero for very short
        // vectors.
        return length == 0 ? this : new Vec3d(x / length, y / length, z / length);
    }
}
