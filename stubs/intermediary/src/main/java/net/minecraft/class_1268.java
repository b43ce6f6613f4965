// Stand-in for Minecraft's Hand, in intermediary names.
package net.minecraft;

public enum class_1268 {
    field_5808
}
