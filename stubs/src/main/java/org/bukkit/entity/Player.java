// Bukkit API stand-in: no registry serves it.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    final String name;
    Location location;
    public final Set<String> permissions = new HashSet<>();

    public Player(String name, Location location) { this.name = name; this.location = location; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    public String getDisplayName() { return name; }

    public Location getLocation() { return location; }

    public void teleport(Location to) { location = to; Bukkit.getServer().out.println(name + " teleported to " + to); }

    public void sendMessage(String message) { Bukkit.getServer().out.println("[" + name + "] " + message); }

    /**
     * Only nodes added to permissions count; Bukkit also applies permission defaults such as
     * operator status.
     */
    public boolean hasPermission(String node) { return permissions.contains(node); }
}
