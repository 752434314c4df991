/*
 * Keeps one parkour checkpoint per player in a YAML file named by the player's UUID inside the
 * plugin's PlayerData folder. Joining creates that file with the UUID, display name and an empty
 * checkpoint, setparkourcp writes the block position, world and view angles into it, and parkourcp
 * reads them back and teleports the player. Each handler reloads the file from disk, so the file
 * is the only state shared between calls. Messages are read from the plugin config and coloured
 * with '&' codes.
 */
package me.CalriVex.MageEmpireParkour.Listeners;

import java.io.File;
import java.io.IOException;

import me.CalriVex.MageEmpireParkour.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener, CommandExecutor {

    /**
     * The plugin passed in by Main, used here only for its data folder; it is the same instance
     * Main.getPlugin() returns.
     */
    Main Plugin;

    public Join(Main plugin) {
        Plugin = plugin;
    }


    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        File file = new File(Plugin.getDataFolder() + "/PlayerData", e.getPlayer().getUniqueId().toString()+ ".yml");
        // The file is written only when absent, so a returning player's checkpoint and stored name
        // are left as they were.
        if (!file.exists()) {
            try {
                // Needs the PlayerData folder that Main creates on enable; if it is missing, the
                // IOException is caught below and no file is written.
                file.createNewFile(); //create a file with playerUUID.yml as its name
                YamlConfiguration getPlayerData = YamlConfiguration.loadConfiguration(file);
                getPlayerData.set("Player.UUID", e.getPlayer().getUniqueId().toString());
                getPlayerData.set("Player.Name", e.getPlayer().getDisplayName());
                // Setting null removes the key, so parkourcp sees no checkpoint until one is set.
                getPlayerData.set("checkpoint", null);

                getPlayerData.save(file);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    //SET CHECKPOINT COMMAND + TOGGLE
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console senders get false, which makes Bukkit show the command's usage text.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = (Player) sender;

        if(cmd.getName().equalsIgnoreCase("setparkourcp")) {

            // PERMISSION CHECKER
            if (!player.hasPermission("ME.Parkour.SetCP")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("PCPPermissionError")));
                return true;
            }

            File file = new File(Plugin.getDataFolder() + "/PlayerData", player.getUniqueId().toString() + ".yml");
            YamlConfiguration getPlayerData = YamlConfiguration.loadConfiguration(file);
                // The block directly beneath the player's feet, checked against PCPMaterial.
                Block block = player.getLocation().getBlock().getRelative(BlockFace.DOWN);
                // fails on an invalid PCPMaterial entry in the config
                Material material = Material.valueOf(Main.getPlugin().getConfig().getString("PCPMaterial"));
                if (file.exists()) {
                    try {
                        // Compares whole-block coordinates with the stored ones, and missing keys
                        // read as 0. Standing at (10, 64, -3) with (10, 64, -3) already saved
                        // skips the save and sends no message.
                        if (player.getLocation().getBlockX() != getPlayerData.getInt("checkpoint.x") || player.getLocation().getBlockY() != getPlayerData.getInt("checkpoint.y") || player.getLocation().getBlockZ() != getPlayerData.getInt("checkpoint.z")) {
                            // The checkpoint is only saved when PCPBlockToggle is true and the
                            // block under the player's feet is the PCPMaterial. Otherwise the command
                            // ends with no message.
                            if (Main.getPlugin().getConfig().getBoolean("PCPBlockToggle") && block.getType() == material) {
                                getPlayerData.set("checkpoint.world", player.getLocation().getWorld().getName());
                                getPlayerData.set("checkpoint.x", player.getLocation().getBlockX());
                                getPlayerData.set("checkpoint.y", player.getLocation().getBlockY());
                                getPlayerData.set("checkpoint.z", player.getLocation().getBlockZ());
                                getPlayerData.set("checkpoint.pitch", player.getLocation().getPitch());
                                getPlayerData.set("checkpoint.yaw", player.getLocation().getYaw());
                                getPlayerData.save(file); //saves the file
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("SetPCPMessage")));
                                return true;
                            }
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            // Also reached when the player's file does not exist, again with no message.
            return true;
        }
        else if (cmd.getName().equalsIgnoreCase("parkourcp")){

            // PERMISSION CHECKER
            if (!player.hasPermission("ME.Parkour.CPTP")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("PCPPermissionError")));
                return true;
            }

            File file = new File(Plugin.getDataFolder() + "/PlayerData", player.getUniqueId().toString() + ".yml");
            YamlConfiguration getPlayerData = YamlConfiguration.loadConfiguration(file);

                // Null both when the checkpoint was never set and when the player has no data
                // file.
                if (getPlayerData.get("checkpoint") == null){
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("PCPError")));
                    return true;
                }
                else{
                    // The confirmation is sent before the teleport happens.
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("PCPMessage")));
                    String world = getPlayerData.getString("checkpoint.world");
                    // Coordinates are saved as block integers and read back as doubles, so x 10
                    // becomes 10.0, the block's corner rather than its centre at 10.5.
                    double x = getPlayerData.getDouble("checkpoint.x");
                    double y = getPlayerData.getDouble("checkpoint.y");
                    double z = getPlayerData.getDouble("checkpoint.z");
                    float pitch = (float) getPlayerData.getDouble("checkpoint.pitch");
                    float yaw = (float) getPlayerData.getDouble("checkpoint.yaw");
                    // Location takes yaw before pitch, the reverse of the order they are read in
                    // above.
                    Location loc = new Location(Bukkit.getWorld(world) , x , y , z , yaw, pitch);
                    player.teleport(loc);
                }

            return true;
        }
        // Any other command name routed to this executor is reported as not handled.
        return false;
    }
}
