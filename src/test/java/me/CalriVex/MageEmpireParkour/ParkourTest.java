/*
 * Runs the plugin inside the stub Server using scripted lines (join, perm, setblock, move, or a
 * player name followed by a slash command), then compares the chat and teleport lines it prints
 * and the YAML it writes under the plugin's data folder. Each test gets a fresh temporary root.
 * load builds a new Server there, so calling it again after editing config.yml re-enables the
 * plugin with the changed settings and the existing player files.
 */
package me.CalriVex.MageEmpireParkour;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ParkourTest {
    /**
     * Alex stands at 10.7 64 -2.5, which floors to block 10 64 -3, right above the note block at
     * 10 63 -3; CHECKPOINT expects that block with yaw 90 and pitch 15.
     */
    static final String[] ON_NOTE_BLOCK = {"join Alex", "perm Alex ME.Parkour.SetCP", "perm Alex ME.Parkour.CPTP", "setblock 10 63 -3 NOTE_BLOCK", "move Alex 10.7 64 -2.5 90 15"};
    static final String CHECKPOINT = "{world=world, x=10, y=64, z=-3, pitch=15.0, yaw=90.0}";
    static final String NO_PERMISSION = "[Alex] \u00a7cNo permission.\n";
    @TempDir Path dir;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void load() throws Exception {
        server = new Server(dir.toFile(), new File("target/classes"));
        server.out = new PrintStream(out);
    }

    String run(String... lines) throws Exception {
        for (String line : lines) {
            // The buffer is cleared before each line, so only the last line's output is returned.
            out.reset();
            server.run(line);
        }
        return out.toString();
    }

    Path data(String name) { return dir.resolve("plugins/MageEmpireParkour/" + name); }

    /**
     * Takes the first PlayerData file, which is Alex's because only one player joins in each test;
     * a missing key becomes the string null.
     */
    String checkpoint() { return "" + YamlConfiguration.loadConfiguration(data("PlayerData").toFile().listFiles()[0]).get("checkpoint"); }

    @Test
    void enable() throws Exception {
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(data("config.yml")));
        // Skips both perm lines, so Alex has neither permission.
        run(ON_NOTE_BLOCK[0], ON_NOTE_BLOCK[3], ON_NOTE_BLOCK[4]);
        assertEquals(NO_PERMISSION, run("Alex /setparkourcp"));
        assertEquals(NO_PERMISSION, run("Alex /parkourcp"));
        assertEquals("null", checkpoint());
    }

    @Test
    void join() throws Exception {
        run("join Alex");
        File file = data("PlayerData").toFile().listFiles()[0];
        assertEquals("{UUID=" + file.getName().replace(".yml", ", Name=Alex}"), "" + YamlConfiguration.loadConfiguration(file).get("Player"));
        // A second join must leave an existing player file untouched.
        Files.writeString(file.toPath(), "Player: {}\n");
        run("join Alex");
        assertEquals("Player: {}\n", Files.readString(file.toPath()));
    }

    @Test
    void setCheckpoint() throws Exception {
        run(ON_NOTE_BLOCK);
        assertEquals("[Alex] \u00a7aCheckpoint set.\n", run("Alex /setparkourcp"));
        assertEquals(CHECKPOINT, checkpoint());
        Files.writeString(data("config.yml"), "PCPMaterial: GOLD_BLOCK\n");
        load();
        assertEquals("[Alex] \u00a7aCheckpoint set.\n", run("join Alex", ON_NOTE_BLOCK[1], "setblock 0 63 0 GOLD_BLOCK", "Alex /setparkourcp"));
    }

    @Test
    void teleport() throws Exception {
        run(ON_NOTE_BLOCK);
        assertEquals("[Alex] \u00a7cYou have no checkpoint.\n", run("Alex /parkourcp"));
        run("Alex /setparkourcp", "move Alex 0 70 0");
        assertEquals("[Alex] \u00a7aBack to your checkpoint.\nAlex teleported to world 10.0 64.0 -3.0 90.0 15.0\n", run("Alex /parkourcp"));
    }

    @Test
    void setNothing() throws Exception {
        run(ON_NOTE_BLOCK);
        // 10.2 and -2.9 floor to the same block as before, so this second set is expected to print
        // nothing.
        run("Alex /setparkourcp", "move Alex 10.2 64 -2.9");
        assertEquals("", run("Alex /setparkourcp"));
        assertEquals("", run("move Alex 20 64 0", "Alex /setparkourcp"));
        Files.writeString(data("config.yml"), "PCPBlockToggle: false\n");
        load();
        assertEquals("", run(ON_NOTE_BLOCK[0], ON_NOTE_BLOCK[1], "setblock 20 63 0 NOTE_BLOCK", "move Alex 20 64 0", "Alex /setparkourcp"));
        assertEquals(CHECKPOINT, checkpoint());
    }
}
