// Stand-in for Minecraft's PlayerInventory, in intermediary names: slots 0-8 are the hotbar, 9-35 the main inventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    private final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.EMPTY));
    // worn: feet, legs, chest, head
    public final List<class_1799> field_7548 = Arrays.asList(class_1799.EMPTY, class_1799.EMPTY, class_1799.EMPTY, class_1799.EMPTY);
    public int field_7545;

    public class_1799 method_5438(int slot) {
        // A slot past 35 throws here; Minecraft reads armor there.
        return main.get(slot);
    }

    // host
    public void setStack(int slot, class_1799 stack) {
        main.set(slot, stack);
    }
}
