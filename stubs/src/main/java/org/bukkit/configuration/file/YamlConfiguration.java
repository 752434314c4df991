// Bukkit API stand-in: no registry serves it.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        // Malformed YAML throws here, while Bukkit logs it and returns an empty config.
        try (Reader in = new FileReader(file)) { return loadConfiguration(in); } catch (IOException e) { return new YamlConfiguration(); }
    }

    public static YamlConfiguration loadConfiguration(Reader in) {
        YamlConfiguration config = new YamlConfiguration();
        if (new Yaml().load(in) instanceof Map<?, ?> root) config.root = (Map<String, Object>) root;
        return config;
    }
}
