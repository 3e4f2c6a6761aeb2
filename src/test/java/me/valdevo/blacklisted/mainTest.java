/*
 * Drives the plugin through the stub Server. Each test deletes the saved config, sends stdout to a
 * buffer and builds a Server that grants the listed permissions, which enables the plugin.
 * Commands, chat and sign lines then go through handle, and each test checks what was printed and
 * what the config file holds.
 */
package me.valdevo.blacklisted;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class mainTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Path config = Path.of("plugins/Blacklisted/config.yml");
    private Server server;

    @Before
    public void start() throws Exception {
        // Deleting the file first makes the plugin write a fresh default config on enable. The
        // exact comparison in addAndRemoveSaveTheBlacklist depends on that.
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out));
        server = new Server("blacklisted.help", "blacklisted.list", "blacklisted.add", "blacklisted.remove", "blacklisted.reload");
    }

    private void expect(String line, String printed) throws Exception {
        out.reset();
        server.handle(line);
        assertTrue(out.toString().contains(printed));
    }

    @Test
    public void addAndRemoveSaveTheBlacklist() throws Exception {
        assertEquals("metrics: true\nchat: true\nsign: true\nblock message: '***'\nblacklist: []\n", Files.readString(config));
        expect("/bl add darn", "Added [darn]");
        assertTrue(Files.readString(config).contains("blacklist: [darn]"));
        expect("/bl remove darn", "Removed []");
        assertTrue(Files.readString(config).contains("blacklist: []"));
        expect("/bl add", "You must add a word");
    }

    @Test
    public void commandsAnswerOnlyPlayersWithPermission() throws Exception {
        expect("/bl", "You can use");
        expect("/blacklisted help", "HELP:");
        expect("/bl list", "words:\n[]");
        expect("console bl list", "You do not have");
        server = new Server();
        expect("/bl help", "");
        // A Server with no permissions must print nothing. Calling expect with an empty string
        // always passes, so this size check is the real assertion.
        assertEquals(0, out.size());
    }

    @Test
    public void chatAndSignsAreFilteredUntilTurnedOff() throws Exception {
        server.handle("/bl add darn");
        expect("Oh DARN it", "oh *** it");
        expect("sign oh darn|ok||", "***\nok\n\n\n");
        // Every true flag becomes false and darn becomes gosh. After reload nothing is filtered,
        // and the list starts as [gosh].
        Files.writeString(config, Files.readString(config).replace("true", "false").replace("darn", "gosh"));
        server.handle("/bl reload");
        expect("Oh DARN it", "Oh DARN it");
        expect("sign oh darn|ok||", "oh darn\nok");
        expect("/bl add heck", "[gosh, heck]");
    }
}
