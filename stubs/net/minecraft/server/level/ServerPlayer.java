// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) { this.level = level; }
    public ServerLevel serverLevel() { return level; }
}
