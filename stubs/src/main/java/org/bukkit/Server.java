// Bukkit API stand-in: no registry serves it.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final List<Listener> listeners = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();
    final Map<String, Player> players = new HashMap<>();
    final World world = new World("world", new HashMap<>());
    public PrintStream out = System.out;

    public Server(File root, File jar) throws Exception {
        Bukkit.server = this;
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Map<String, Object>> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        yml.get("commands").keySet().forEach(name -> commands.put(name, new Command(name)));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass("" + yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + yml.get("name")));
        plugin.onEnable();
    }

    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }

    /**
     * The plugin argument is ignored, while Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    void callEvent(Object event) throws ReflectiveOperationException {
        // Calls every @EventHandler method whose parameter accepts the event, ignoring Bukkit's
        // priority, ignoreCancelled and ordering rules.
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
    }

    public void run(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        Player player = players.get(a[a[0].matches("perm|move") ? 1 : 0]);
        switch (a[0]) {
            case "join" -> {
                players.put(a[1], player = new Player(a[1], new Location(world, 0, 64, 0, 0, 0)));
                callEvent(new PlayerJoinEvent(player));
            }
            case "perm" -> player.permissions.add(a[2]);
            case "move" -> player.teleport(new Location(world, number(a, 2), number(a, 3), number(a, 4), (float) number(a, 5), (float) number(a, 6)));
            case "setblock" -> world.blocks().put(List.of((int) number(a, 1), (int) number(a, 2), (int) number(a, 3)), Material.valueOf(a[4]));
            default -> {
                Command command = player == null || !a[1].startsWith("/") ? null : commands.get(a[1].substring(1));
                if (command != null) command.execute(player, command.getName(), Arrays.copyOfRange(a, 2, a.length));
                else out.println("Unknown line: " + line);
            }
        }
    }

    static double number(String[] a, int i) { return i < a.length ? Double.parseDouble(a[i]) : 0; }

    public static void main(String[] args) throws Exception {
        Server server = new Server(null, new File(args[0]));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            try { server.run(line); } catch (Exception e) { System.out.println(e); }
        });
    }
}
