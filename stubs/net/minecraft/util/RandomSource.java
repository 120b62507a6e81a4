// Stand-in for Minecraft's RandomSource, on java.util.Random.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
    public RandomSource(long seed) { super(seed); }
}
