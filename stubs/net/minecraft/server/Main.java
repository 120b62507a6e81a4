// Stand-in for the game's start: loads the mod as NeoForge would, then runs a flat stone world day by day.
// Arguments: the number of days, then x,z for each player.
package net.minecraft.server;

import java.util.List;

import com.beltania.wandytcontroller.WandyTController;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

public class Main {
    public static void main(String[] args) {
        new WandyTController(new ModContainer(WandyTController.class.getAnnotation(Mod.class).value()));
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) level.setBlockAndUpdate(new BlockPos(x, 63, z), BlockState.STONE);
        }
        for (int i = 1; i < args.length; i++) {
            String[] xz = args[i].split(",");
            ServerPlayer player = new ServerPlayer(level);
            player.moveTo(Double.parseDouble(xz[0]), 64, Double.parseDouble(xz[1]), 0, 0);
            server.getPlayerList().getPlayers().add(player);
        }

        WanderingTrader arriving = EntityType.WANDERING_TRADER.create(level);
        arriving.moveTo(0.5, 64, 0.5, 0, 0);
        System.out.println("A trader arrives as the game would spawn it: " + (level.addFreshEntity(arriving) ? "joined" : "refused"));

        List<Entity> entities = level.getAllEntities();
        int printed = entities.size();
        for (long tick = 0; tick < Long.parseLong(args[0]) * 24000L; tick++) {
            server.tickServer();
            for (; printed < entities.size(); printed++) {
                Entity entity = entities.get(printed);
                String line = "day " + level.getDayTime() / 24000L + ": " + describe(entity);
                if (entity instanceof WanderingTrader trader) line += ", despawn delay " + trader.getDespawnDelay();
                if (entity instanceof TraderLlama llama) line += ", leashed to " + describe(llama.getLeashHolder());
                System.out.println(line);
            }
        }
    }

    private static String describe(Entity entity) {
        BlockPos pos = entity.blockPosition();
        return entity.getClass().getSimpleName() + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ();
    }
}
