// Stand-in for Minecraft's GameOptions, in Yarn names: the key bindings.
package net.minecraft.client.option;

public class GameOptions {
    public final KeyBinding forwardKey = new KeyBinding("forward");
    public final KeyBinding useKey = new KeyBinding("use");
    public final KeyBinding leftKey = new KeyBinding("left");
    public final KeyBinding rightKey = new KeyBinding("right");
    public final KeyBinding backKey = new KeyBinding("back");
}
