// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    public final RandomSource random = new RandomSource();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long dayTime;

    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    /**
     * Ignores the type and scans down from y 319 to the first non-air block.
     */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        BlockPos top = new BlockPos(pos.getX(), 319, pos.getZ());
        while (top.getY() >= -64 && getBlockState(top).isAir()) top = top.below();
        return top.above();
    }

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        return entities.add(entity);
    }

    /**
     * Returns the live list, which keeps growing, unlike the game's Iterable.
     */
    public List<Entity> getAllEntities() { return entities; }
}
