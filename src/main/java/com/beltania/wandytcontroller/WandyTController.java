/*
 * Replaces Wandering Trader spawning with a schedule based on the overworld's day count. A server
 * tick handler notices each new day and, on days divisible by the configured interval, picks a
 * random online player. It searches the ground near that player for a standing spot and spawns a
 * trader there, with optional leashed llamas. A join-level handler cancels trader joins when the
 * master switch is off, or when vanilla blocking is on and the trader carries no mark. A trader is
 * marked in two ways: an in-memory UUID set read on its first join, and a persistent-data flag
 * that still holds after the world is saved and reloaded.
 */
package com.beltania.wandytcontroller;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod(WandyTController.MOD_ID)
public class WandyTController {
    public static final String MOD_ID = "wandytcontroller";

    /**
     * Key of the persistent-data flag; it lets a mod-spawned trader pass the join check after a
     * reload, when the UUID set is empty again.
     */
    private static final String CONTROLLED_TAG = "WandyTControllerControlled";

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLE_TRADER_SPAWNING;
    public static final ModConfigSpec.BooleanValue DISABLE_VANILLA_TRADER_SPAWNING;
    public static final ModConfigSpec.IntValue SPAWN_INTERVAL_DAYS;
    public static final ModConfigSpec.IntValue SPAWN_RADIUS;
    public static final ModConfigSpec.IntValue DESPAWN_DELAY_TICKS;
    public static final ModConfigSpec.BooleanValue SPAWN_LLAMAS;

    /**
     * Held only in memory and starts at -1, so the first tick after startup always evaluates the
     * current day; after that each day value is evaluated once per run.
     */
    private static long lastCheckedDay = -1L;
    // UUIDs of traders spawned by this mod that have not yet joined the level
    private static final Set<UUID> CONTROLLED_TRADERS = new HashSet<>();

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("wandyt_controller");

        ENABLE_TRADER_SPAWNING = builder
                .translation("config.wandytcontroller.enableTraderSpawning")
                .comment("Master switch. If false, Wandering Traders will not spawn from this mod. If vanilla blocking is enabled, vanilla traders are blocked too.")
                .define("enableTraderSpawning", true);

        DISABLE_VANILLA_TRADER_SPAWNING = builder
                .translation("config.wandytcontroller.disableVanillaTraderSpawning")
                .comment("If true, vanilla Wandering Trader spawns are blocked so only WandyT Controller controls trader spawning.")
                .define("disableVanillaTraderSpawning", true);

        SPAWN_INTERVAL_DAYS = builder
                .translation("config.wandytcontroller.spawnIntervalDays")
                .comment("How often the Wandering Trader should spawn, in Minecraft days. 1 = every day, 2 = every 2 days, etc.")
                .defineInRange("spawnIntervalDays", 2, 1, 30);

        SPAWN_RADIUS = builder
                .translation("config.wandytcontroller.spawnRadius")
                .comment("How far from the chosen player the trader can spawn.")
                .defineInRange("spawnRadius", 24, 4, 128);

        DESPAWN_DELAY_TICKS = builder
                .translation("config.wandytcontroller.despawnDelayTicks")
                .comment("How long before the trader despawns. 48000 ticks = 2 Minecraft days.")
                .defineInRange("despawnDelayTicks", 48000, 1200, 240000);

        SPAWN_LLAMAS = builder
                .translation("config.wandytcontroller.spawnLlamas")
                .comment("Should the trader spawn with trader llamas?")
                .define("spawnLlamas", true);

        builder.pop();

        SPEC = builder.build();
    }

    public WandyTController(ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, SPEC);
        NeoForge.EVENT_BUS.register(WandyTController.class);
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof WanderingTrader trader)) return;
        if (event.getLevel().isClientSide()) return;

        UUID id = trader.getUUID();

        // remove always runs and takes the UUID out of the set, so entries do not pile up; the
        // persistent flag is checked only when the set had no entry.
        boolean controlled = CONTROLLED_TRADERS.remove(id)
                || trader.getPersistentData().getBoolean(CONTROLLED_TAG);

        // && binds tighter than ||. With the master switch on and vanilla blocking on, an unmarked
        // trader is cancelled and a marked one joins. With the master switch off, every trader is
        // cancelled, including saved mod traders.
        if (!ENABLE_TRADER_SPAWNING.get() || DISABLE_VANILLA_TRADER_SPAWNING.get() && !controlled) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (!ENABLE_TRADER_SPAWNING.get()) return;

        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.overworld();

        // 24000 ticks make one day; for example, a day time of 50000 gives day 2.
        long day = overworld.getDayTime() / 24000L;

        if (day == lastCheckedDay) return;
        lastCheckedDay = day;

        // Day 0 is skipped, so with an interval of 2 the spawns fall on days 2, 4, 6 and so on. By
        // this point the day is already recorded, so a failed spawn is not retried until the next
        // matching day.
        if (day <= 0L) return;
        if (day % SPAWN_INTERVAL_DAYS.get() != 0L) return;

        spawnTrader(server);
    }

    private static void spawnTrader(MinecraftServer server) {
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        if (players.isEmpty()) return;

        RandomSource random = server.overworld().random;
        ServerPlayer player = players.get(random.nextInt(players.size()));

        // The trader spawns in the chosen player's own dimension, which can differ from the
        // overworld whose clock drives the schedule.
        ServerLevel level = player.serverLevel();
        BlockPos spawnPos = findSafeSpawnPos(level, player.blockPosition(), SPAWN_RADIUS.get(), random);

        if (spawnPos == null) return;

        WanderingTrader trader = EntityType.WANDERING_TRADER.create(level);
        if (trader == null) return;

        // Both marks are set before addFreshEntity, because the join event fires during that call;
        // without them, vanilla blocking would cancel this trader.
        trader.getPersistentData().putBoolean(CONTROLLED_TAG, true);
        CONTROLLED_TRADERS.add(trader.getUUID());

        // Adding 0.5 centres the trader in the block; the yaw is a random angle from 0 to 360
        // degrees.
        trader.moveTo(
                spawnPos.getX() + 0.5D,
                spawnPos.getY(),
                spawnPos.getZ() + 0.5D,
                random.nextFloat() * 360.0F,
                0.0F
        );

        trader.setDespawnDelay(DESPAWN_DELAY_TICKS.get());

        // If the join was cancelled or the add failed, no llamas are spawned.
        if (!level.addFreshEntity(trader)) {
            return;
        }

        if (SPAWN_LLAMAS.get()) {
            // Each llama tries for a spot two blocks to either side of the trader, then does its
            // own nearby search.
            spawnTraderLlama(level, trader, spawnPos.offset(2, 0, 0));
            spawnTraderLlama(level, trader, spawnPos.offset(-2, 0, 0));
        }
    }

    private static void spawnTraderLlama(ServerLevel level, WanderingTrader trader, BlockPos preferredPos) {
        BlockPos pos = findNearbySafePos(level, preferredPos, 4, level.random);
        // If no safe spot is found, the llama falls back to the trader's block, which already
        // passed the safety check.
        if (pos == null) pos = trader.blockPosition();

        TraderLlama llama = EntityType.TRADER_LLAMA.create(level);
        if (llama == null) return;

        llama.moveTo(
                pos.getX() + 0.5D,
                pos.getY(),
                pos.getZ() + 0.5D,
                trader.getYRot(),
                0.0F
        );

        // The join handler only inspects traders, so the llama's flag plays no part in whether the
        // llama joins.
        llama.setLeashedTo(trader, true);
        llama.getPersistentData().putBoolean(CONTROLLED_TAG, true);
        level.addFreshEntity(llama);
    }

    /**
     * Tries 32 random columns in a square of side 2·radius+1. With radius 4, nextInt(9) gives
     * 0..8, so the offsets run from -4 to 4. If no column works, the centre itself is tried last.
     */
    private static @Nullable BlockPos findNearbySafePos(ServerLevel level, BlockPos center, int radius, RandomSource random) {
        for (int i = 0; i < 32; i++) {
            int x = center.getX() + random.nextInt(radius * 2 + 1) - radius;
            int z = center.getZ() + random.nextInt(radius * 2 + 1) - radius;

            // Returns the first position above the highest block that blocks motion or holds
            // fluid, with leaves ignored. This means a spawn lands on top of tree canopies.
            BlockPos surface = level.getHeightmapPos(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, center.getY(), z)
            );

            if (isSafeSpawnPos(level, surface)) return surface;
        }

        return isSafeSpawnPos(level, center) ? center : null;
    }

    /**
     * Same search as findNearbySafePos but with 96 tries and no centre fallback. A null result
     * means no trader is spawned for this cycle.
     */
    private static @Nullable BlockPos findSafeSpawnPos(ServerLevel level, BlockPos center, int radius, RandomSource random) {
        for (int i = 0; i < 96; i++) {
            int x = center.getX() + random.nextInt(radius * 2 + 1) - radius;
            int z = center.getZ() + random.nextInt(radius * 2 + 1) - radius;

            BlockPos surface = level.getHeightmapPos(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, center.getY(), z)
            );

            if (isSafeSpawnPos(level, surface)) return surface;
        }

        return null;
    }

    /**
     * Needs a solid block below and two air blocks for the entity's height. A spot on a water
     * surface fails, because the water beneath it is not solid.
     */
    private static boolean isSafeSpawnPos(ServerLevel level, BlockPos pos) {
        BlockPos below = pos.below();

        return level.getBlockState(below).isSolid()
                && level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir();
    }
}
