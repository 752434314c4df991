// Bukkit API stand-in: no registry serves it.
package org.bukkit;

import java.util.*;

public record World(String getName, Map<List<Integer>, Material> blocks) {}
