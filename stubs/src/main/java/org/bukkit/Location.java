// Bukkit API stand-in: no registry serves it.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World getWorld, double x, double y, double z, float getYaw, float getPitch) {
    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    public Block getBlock() { return new Block(getWorld, getBlockX(), getBlockY(), getBlockZ()); }

    /**
     * Space-separated form, unlike Bukkit's Location{world=...,x=...} string.
     */
    public String toString() { return getWorld.getName() + " " + x + " " + y + " " + z + " " + getYaw + " " + getPitch; }
}
