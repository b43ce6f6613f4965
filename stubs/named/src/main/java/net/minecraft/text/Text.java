// Stand-in for Minecraft's Text, in Yarn names: a plain string.
package net.minecraft.text;

public class Text {
    private final String string;

    public Text(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
