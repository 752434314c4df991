// Bukkit API stand-in: no registry serves it.
package org.bukkit.block;

import java.util.List;
import org.bukkit.*;

public record Block(World world, int x, int y, int z) {
    public Material getType() { return world.blocks().getOrDefault(List.of(x, y, z), Material.AIR); }

    public Block getRelative(BlockFace down) { return new Block(world, x, y - 1, z); }
}
