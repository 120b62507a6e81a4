// NeoForge stand-in.
package net.neoforged.neoforge.common;

import java.util.HashMap;
import java.util.Map;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;

public class ModConfigSpec extends ConfigSpec {
    private final Map<String, String> comments = new HashMap<>();
    private CommentedConfig config;

    public void acceptConfig(CommentedConfig config) {
        correct(config);
        comments.forEach(config::setComment);
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec result = new ModConfigSpec();
        private String path = "";
        private String comment;

        public Builder push(String name) {
            path += name + ".";
            return this;
        }

        public Builder pop() {
            path = path.substring(0, path.lastIndexOf('.', path.length() - 2) + 1);
            return this;
        }

        /**
         * Ignores the key, unlike NeoForge, which keeps it for the config screen.
         */
        public Builder translation(String key) { return this; }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            result.define(path + name, defaultValue);
            return value(new BooleanValue(), name);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            result.defineInRange(path + name, defaultValue, min, max);
            return value(new IntValue(), name);
        }

        public ModConfigSpec build() { return result; }

        private <V extends ConfigValue<?>> V value(V value, String name) {
            value.spec = result;
            value.key = path + name;
            result.comments.put(value.key, comment);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        ModConfigSpec spec;
        String key;

        /**
         * No cache: each get reads the config most recently accepted, unlike NeoForge, which
         * caches the value.
         */
        public T get() { return spec.config.get(key); }
        public void set(T value) { spec.config.set(key, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {}
}
