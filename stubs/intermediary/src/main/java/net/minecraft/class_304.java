// Stand-in for Minecraft's KeyBinding, in intermediary names: remembers whether it is pressed.
package net.minecraft;

public class class_304 {
    private final String name;
    private boolean pressed;

    public class_304(String name) {
        this.name = name;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    // host
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public String toString() {
        return name;
    }
}
