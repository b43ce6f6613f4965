// Stand-in for Minecraft's ClientPlayerEntity, in Yarn names: the player this client plays.
package net.minecraft.client.network;

import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
    public final ClientPlayNetworkHandler networkHandler = new ClientPlayNetworkHandler();

    public ClientPlayerEntity(String name, double x, double y, double z) {
        super(name, x, y, z);
    }
}
