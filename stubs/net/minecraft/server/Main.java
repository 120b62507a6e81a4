// Stand-in for the game's start.
package net.minecraft.server;

import java.util.Arrays;
import java.util.List;

import com.beltania.wandytcontroller.WandyTController;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModContainer;

public class Main {
    /**
     * Unlike the game's Main, args[0] is the number of days to tick and the rest are player
     * positions.
     */
    public static void main(String[] args) {
        new WandyTController(new ModContainer(WandyTController.MOD_ID));
        MinecraftServer server = start(Arrays.copyOfRange(args, 1, args.length));
        ServerLevel level = server.overworld();
        System.out.println("A trader arrives from the game: " + (level.addFreshEntity(new WanderingTrader()) ? "joined" : "refused"));

        List<Entity> entities = level.getAllEntities();
        int printed = entities.size();
        for (long tick = 0; tick < Long.parseLong(args[0]) * 24000L; tick++) {
            server.tickServer();
            for (; printed < entities.size(); printed++) {
                Entity entity = entities.get(printed);
                String line = "day " + level.getDayTime() / 24000L + ": " + entity.getClass().getSimpleName() + " at " + entity.blockPosition();
                if (entity instanceof WanderingTrader trader) line += ", despawn delay " + trader.getDespawnDelay();
                if (entity instanceof TraderLlama llama) line += ", leashed to the trader at " + llama.getLeashHolder().blockPosition();
                System.out.println(line);
            }
        }
    }

    /**
     * Not in the game: lays stone at y 63 from -64 to 64 and puts a player at y 64 for each "x,z".
     */
    public static MinecraftServer start(String... players) {
        MinecraftServer server = new MinecraftServer();
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) server.overworld().setBlockAndUpdate(new BlockPos(x, 63, z), BlockState.STONE);
        }
        for (String xz : players) {
            String[] parts = xz.split(",");
            ServerPlayer player = new ServerPlayer(server.overworld());
            player.moveTo(Double.parseDouble(parts[0]), 64, Double.parseDouble(parts[1]), 0, 0);
            server.getPlayerList().getPlayers().add(player);
        }
        return server;
    }
}
