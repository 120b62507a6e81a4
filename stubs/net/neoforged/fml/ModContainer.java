// Stand-in for NeoForge's ModContainer: loads a mod's config file with night-config.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        new java.io.File("config").mkdirs();
        String path = "config/" + modId + "-" + type.name().toLowerCase() + ".toml";
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().build();
        config.load();
        spec.acceptConfig(config);
        config.save();
    }
}
