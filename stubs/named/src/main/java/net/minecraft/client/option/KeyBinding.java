// Stand-in for Minecraft's KeyBinding, in Yarn names: remembers whether it is pressed.
package net.minecraft.client.option;

public class KeyBinding {
    private final String name;
    private boolean pressed;

    public KeyBinding(String name) {
        this.name = name;
    }

    public void setPressed(boolean pressed) {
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
