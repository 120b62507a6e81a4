/*
 * Checks the WandyTController mod against stub game classes: each test resets the common config,
 * then either ticks a stub server for whole days and inspects the overworld's entities, or adds
 * one trader to a fresh level to see whether the join event is canceled. load reads once the file
 * the mod's constructor writes, and defaults re-registers SPEC before every test so values changed
 * with set do not carry over to the next test.
 */
package com.beltania.wandytcontroller;

import static com.beltania.wandytcontroller.WandyTController.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.*;

class WandyTControllerTest {
    static final Path CONFIG = Path.of("config/wandytcontroller-common.toml");
    static String written;

    @BeforeAll
    static void load() throws Exception {
        Files.deleteIfExists(CONFIG);
        new WandyTController(new ModContainer(MOD_ID));
        written = Files.readString(CONFIG);
    }

    @BeforeEach
    void defaults() throws Exception {
        // Without the file, registration writes fresh defaults, and acceptConfig swaps in a new
        // config object that get and set then use.
        Files.deleteIfExists(CONFIG);
        new ModContainer(MOD_ID).registerConfig(ModConfig.Type.COMMON, SPEC);
    }

    static List<Entity> runDays(MinecraftServer server, int days) {
        for (int tick = 0; tick < days * 24000; tick++) server.tickServer();
        return server.overworld().getAllEntities();
    }

    static boolean joins(boolean tagged) {
        WanderingTrader trader = new WanderingTrader();
        // False stores what a missing key would give anyway, since getBoolean defaults to false.
        trader.getPersistentData().putBoolean("WandyTControllerControlled", tagged);
        return new ServerLevel().addFreshEntity(trader);
    }

    @Test
    void loadWritesDefaultConfig() {
        assertEquals(6, written.lines().filter(line -> line.matches("\t\\w+ = .+")).count());
    }

    @Test
    void configCorrectsWrongValues() throws Exception {
        // The test expects 999 and the non-boolean 3 to revert to the defaults 24 and true, 5 to
        // stay, and the absent delay to be filled with 48000.
        Files.writeString(CONFIG, "[wandyt_controller]\nspawnRadius = 999\nspawnLlamas = 3\nspawnIntervalDays = 5\n");
        new ModContainer(MOD_ID).registerConfig(ModConfig.Type.COMMON, SPEC);
        assertEquals(List.of(24, true, 5, 48000), List.of(SPAWN_RADIUS.get(), SPAWN_LLAMAS.get(), SPAWN_INTERVAL_DAYS.get(), DESPAWN_DELAY_TICKS.get()));
    }

    @Test
    void traderSpawnsNearPlayerOnIntervalDaysWithLlamas() {
        MinecraftServer server = Main.start("10,0");
        assertTrue(runDays(server, 1).isEmpty());
        List<Entity> spawned = runDays(server, 1);
        WanderingTrader trader = (WanderingTrader) spawned.get(0);
        var pos = trader.blockPosition();
        // Y 64 is the first air block above the stone floor at y 63, which is where
        // getHeightmapPos puts a spawn.
        assertTrue(Math.abs(pos.getX() - 10) <= 24 && Math.abs(pos.getZ()) <= 24 && pos.getY() == 64);
        assertEquals(48000, trader.getDespawnDelay());
        assertEquals(3, spawned.size());
        for (Entity llama : spawned.subList(1, 3)) assertSame(trader, ((TraderLlama) llama).getLeashHolder());
    }

    @Test
    void gateRefusesOnlyUntaggedTradersWhileBlocking() {
        assertFalse(joins(false));
        assertTrue(joins(true));
        DISABLE_VANILLA_TRADER_SPAWNING.set(false);
        assertTrue(joins(false));
    }

    @Test
    void masterSwitchOffSpawnsNothingAndRefusesEveryTrader() {
        ENABLE_TRADER_SPAWNING.set(false);
        DISABLE_VANILLA_TRADER_SPAWNING.set(false);
        assertTrue(runDays(Main.start("0,0"), 2).isEmpty());
        assertFalse(joins(true));
    }

    @Test
    void noTraderWithoutPlayerOnFloor() {
        // The floor spans -64 to 64, so a player at x 1000 has none under them; the second server
        // has no players at all.
        assertTrue(runDays(Main.start("1000,0"), 2).isEmpty());
        assertTrue(runDays(Main.start(), 2).isEmpty());
    }

    @Test
    void traderSpawnsInPlayersLevelAloneWhenLlamasOff() {
        SPAWN_LLAMAS.set(false);
        MinecraftServer other = Main.start("0,0");
        MinecraftServer server = new MinecraftServer();
        // These players still belong to other's overworld, where the lone trader is expected,
        // while server's own overworld stays empty.
        server.getPlayerList().getPlayers().addAll(other.getPlayerList().getPlayers());
        assertTrue(runDays(server, 2).isEmpty());
        assertEquals(1, other.overworld().getAllEntities().size());
    }
}
