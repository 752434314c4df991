// Bukkit API stand-in: no registry serves it.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
    File dataFolder;
    FileConfiguration config;

    public void init(File dataFolder) { this.dataFolder = dataFolder; }

    public abstract void onEnable();

    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }

    public File getDataFolder() { return dataFolder; }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            config.defaults = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        if (!file.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) { Files.copy(in, file.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Returns any registered command, without Bukkit's check that this plugin owns it.
     */
    public Command getCommand(String name) { return Bukkit.getServer().commands.get(name); }
}
