// Stand-in for Fabric API's FabricDataGenerator: one per mod, keeps the packs the mod creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    public final String modId;
    public final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(String modId) {
        this.modId = modId;
    }

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    // a pack of generated data; the mod adds no providers to it
    public static final class Pack {
    }
}
