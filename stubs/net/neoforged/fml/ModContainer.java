// NeoForge stand-in.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) { this.modId = modId; }

    /**
     * Loads, corrects and saves the file at once, unlike NeoForge, which loads it later.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        new java.io.File("config").mkdirs();
        CommentedFileConfig config = CommentedFileConfig.builder("config/" + modId + "-" + type.name().toLowerCase() + ".toml").sync().build();
        config.load();
        spec.acceptConfig(config);
        config.save();
    }
}
