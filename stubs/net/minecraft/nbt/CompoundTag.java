// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Holds only booleans, unlike the game's tag.
     */
    private final Map<String, Boolean> flags = new HashMap<>();

    public void putBoolean(String key, boolean value) { flags.put(key, value); }
    public boolean getBoolean(String key) { return flags.getOrDefault(key, false); }
}
