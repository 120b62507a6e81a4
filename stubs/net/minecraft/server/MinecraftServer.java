// Minecraft stand-in.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }

    /**
     * Only bumps overworld day time and posts the Post event.
     */
    public void tickServer() {
        overworld.setDayTime(overworld.getDayTime() + 1);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
