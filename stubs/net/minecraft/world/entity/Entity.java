// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private BlockPos pos = new BlockPos(0, 0, 0);
    private float yRot;

    public UUID getUUID() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * Keeps only the floored block position and yaw, dropping pitch.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        this.yRot = yRot;
    }

    public BlockPos blockPosition() { return pos; }
    public float getYRot() { return yRot; }
}
