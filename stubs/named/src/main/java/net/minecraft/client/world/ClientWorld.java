// Stand-in for Minecraft's ClientWorld, in Yarn names: the players in it.
package net.minecraft.client.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;

public class ClientWorld {
    private final List<PlayerEntity> players = new ArrayList<>();

    public List<PlayerEntity> getPlayers() {
        return players;
    }
}
