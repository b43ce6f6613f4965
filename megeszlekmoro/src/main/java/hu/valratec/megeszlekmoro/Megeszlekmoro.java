package hu.valratec.megeszlekmoro;

import net.fabricmc.api.ModInitializer;

/**
 * Main entrypoint; Fabric calls onInitialize once, on both client and server.
 */
public class Megeszlekmoro implements ModInitializer {

    @Override
    public void onInitialize() {
        // This code runs as soon as Minecraft is in a mod-load-ready state.
        // However, some things (like resources) may still be uninitialized.
        // Proceed with mild caution.

    }
}
