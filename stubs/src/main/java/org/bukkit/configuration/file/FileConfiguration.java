// Bukkit API stand-in: no registry serves it.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();
    public FileConfiguration defaults;

    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean copy) { if (copy) defaults.root.forEach(root::putIfAbsent); }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        if (value == null) section.remove(keys[keys.length - 1]); else section.put(keys[keys.length - 1], value);
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public int getInt(String path) { return (int) getDouble(path); }

    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

    /**
     * Unlike Bukkit's save, missing parent folders are not created here, so the write fails.
     */
    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dumpAsMap(root)); }
}
