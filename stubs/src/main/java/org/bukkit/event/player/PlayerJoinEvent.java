// Bukkit API stand-in: no registry serves it.
package org.bukkit.event.player;

public record PlayerJoinEvent(org.bukkit.entity.Player getPlayer) {}
