/*
 * Plugin entry point. On enable it stores itself for static access, writes the default config,
 * registers Join as a listener and as the executor of both commands, and creates the PlayerData
 * folder that Join writes into.
 */
package me.CalriVex.MageEmpireParkour;

import java.io.File;

import me.CalriVex.MageEmpireParkour.Listeners.Join;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;

    public static Main getPlugin() {
        return plugin;
    }

    // VARIABLE
    public static FileConfiguration config;
    public static File cfile;

    // ENABLE
    public void onEnable() {

        getLogger().info("MageEmpire-Parkour Loaded!");

        // Must be set before any Join handler calls Main.getPlugin().
        plugin = this;
        config = getConfig();
        config.options().copyDefaults(true);

        saveDefaultConfig();

        cfile = new File(getDataFolder() , "config.yml");

        Bukkit.getServer().getPluginManager().registerEvents(new Join(plugin), this);

        // Separate Join instances are used, but each holds only the plugin reference, so they
        // behave the same.
        getCommand("setparkourcp").setExecutor(new Join(plugin));
        getCommand("parkourcp").setExecutor(new Join(plugin));


        File folder = new File(getDataFolder(), "PlayerData");
        // mkdir makes a single level; saveDefaultConfig has already created the data folder as its
        // parent.
        folder.mkdir(); //If the folder does not exist, create it



    }



}
