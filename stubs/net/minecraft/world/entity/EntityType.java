// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<WanderingTrader> WANDERING_TRADER = new EntityType<>(WanderingTrader::new);
    public static final EntityType<TraderLlama> TRADER_LLAMA = new EntityType<>(TraderLlama::new);

    private final Supplier<T> factory;

    private EntityType(Supplier<T> factory) { this.factory = factory; }
    /**
     * Ignores the level and always builds a new entity, unlike the game, which can return null.
     */
    public T create(Level level) { return factory.get(); }
}
