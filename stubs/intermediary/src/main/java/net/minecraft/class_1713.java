// Stand-in for Minecraft's SlotActionType, in intermediary names.
package net.minecraft;

public enum class_1713 {
    field_7790
}
