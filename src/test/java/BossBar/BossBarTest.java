/*
 * Runs the plugin end to end on CraftServer. Each test enables it over a temporary plugins folder,
 * drives joins, world changes, quits, ticks and commands as console lines, and reads back the
 * boss-bar packets each player's connection recorded. screen replays those packets into the bars
 * still visible, and exact packet counts check that nothing extra was sent.
 */
package BossBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_12_R1.Packet;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BossBarTest {

    /**
     * An unedited bar: its file title &aCustom Title arrives with & turned into the section sign,
     * blue, plain progress, half full, all flags off.
     */
    private static final String DEFAULT = bar("\u00A7aCustom Title");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String bar(String title) {
        return "\"" + title + "\" BLUE PROGRESS 0.5 createFog=false darkenSky=false playMusic=false";
    }

    private static List<String> sixBars(String firstTitle) {
        // Six default bars in send order with only the first title changed, since the tests edit
        // Bar1.
        List<String> bars = new ArrayList<>(Collections.nCopies(6, DEFAULT));
        bars.set(0, bar(firstTitle));
        return bars;
    }

    // the bars left on the player's screen: an ADD shows a bar under its number, a REMOVE takes that number away
    private static List<String> screen(CraftPlayer player) {
        Map<String, String> shown = new LinkedHashMap<>();
        for (Packet packet : player.getHandle().playerConnection.sent) {
            // A limit of 3 keeps a title with spaces whole in words[2]; a REMOVE line holds just
            // the action and the id.
            String[] words = packet.toString().split(" ", 3);
            if (words[0].equals("ADD")) {
                shown.put(words[1], words[2]);
            } else {
                shown.remove(words[1]);
            }
        }
        // Bars keep the order of their ADDs, and a bar removed and sent again moves to the end.
        return new ArrayList<>(shown.values());
    }

    private File file(String name) {
        // Expects the plugin's data folder, named after the plugin, to be SimpleBossBar under the
        // temporary root.
        return new File(folder.getRoot(), "SimpleBossBar/" + name);
    }

    private void write(String name, String text) throws Exception {
        file(name).getParentFile().mkdirs();
        Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Installed names become empty plugins before enable, so the placeholder hooks can see them;
     * files must be written before this call for enable to read them.
     */
    private CraftServer start(String... installed) throws Exception {
        CraftServer server = new CraftServer(installed);
        server.enable(folder.getRoot());
        return server;
    }

    private static CraftPlayer join(CraftServer server, String name, String world) throws Exception {
        server.console("join " + name + " " + world);
        return server.players.get(name);
    }

    @Test
    public void enableWritesTheDefaultFilesAndShowsTheBarsToPlayersOnline() throws Exception {
        // Steve joins before enable here, so the bars must reach players already online when the
        // plugin starts.
        CraftServer server = new CraftServer();
        CraftPlayer steve = join(server, "Steve", "world");
        server.enable(folder.getRoot());
        assertEquals(sixBars("\u00A7aCustom Title"), screen(steve));
        FileConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
        assertEquals(Arrays.asList("Bar1", "Bar2", "Bar3", "Bar4", "Bar5", "Bar6"), config.getStringList("BarsEnabled"));
        assertEquals(Arrays.asList("ExampleWorldName"), config.getStringList("DisabledWorlds"));
        for (int i = 1; i <= 6; i++) {
            String text = new String(Files.readAllBytes(file("Bar" + i + ".yml").toPath()), StandardCharsets.UTF_8);
            assertTrue(text.startsWith("# Available Color's:\n# PINK\n"));
            assertTrue(text.contains("# Available Style's:\n# PROGRESS\n"));
            assertEquals("&aCustom Title", YamlConfiguration.loadConfiguration(file("Bar" + i + ".yml")).getString("Title"));
        }
    }

    @Test
    public void joinShowsTheEnabledBarsFromTheirFilesAndNoneInADisabledWorld() throws Exception {
        // Only Bar1 and Bar3 are enabled; Bar1 has no file and shows the defaults, and Bar3 leaves
        // DarkenSky out, so darkenSky stays false.
        write("config.yml", "BarsEnabled: [Bar1, Bar3]\nDisabledWorlds: [ExampleWorldName]\n");
        write("Bar3.yml", "Title: '&c&lSale'\nColor: RED\nStyle: NOTCHED_10\nProgress: 0.25\nCreateFog: true\nPlayMusic: true\n");
        CraftServer server = start();
        CraftPlayer steve = join(server, "Steve", "world");
        CraftPlayer alex = join(server, "Alex", "ExampleWorldName");
        assertEquals(Arrays.asList(DEFAULT, "\"\u00A7c\u00A7lSale\" RED NOTCHED_10 0.25 createFog=true darkenSky=false playMusic=true"),
                screen(steve));
        // A player in a disabled world gets no packet at all, not an ADD followed by a REMOVE.
        assertTrue(alex.getHandle().playerConnection.sent.isEmpty());
    }

    @Test
    public void aBarWithAnUnknownColorIsLeftOutAndTheOthersAreShown() throws Exception {
        write("Bar2.yml", "Color: NOPE\n");
        assertEquals(Collections.nCopies(5, DEFAULT), screen(join(start(), "Steve", "world")));
    }

    @Test
    public void quitAndKickRemoveEveryBarShown() throws Exception {
        assertNoBarIsLeftAfter("quit Steve", "kick Alex");
    }

    private void assertNoBarIsLeftAfter(String... lines) throws Exception {
        CraftServer server = start();
        // Both players join before the lines run, and each must end with every ADD matched by a
        // REMOVE.
        List<CraftPlayer> players = Arrays.asList(join(server, "Steve", "world"), join(server, "Alex", "world"));
        for (String line : lines) {
            server.console(line);
        }
        for (CraftPlayer player : players) {
            assertEquals(Collections.emptyList(), screen(player));
        }
    }

    @Test
    public void aWorldChangeRemovesTheBarsShownAndSendsThemAgainOnlyInAnEnabledWorld() throws Exception {
        CraftServer server = start();
        CraftPlayer steve = join(server, "Steve", "world");
        server.console("world Steve nether");
        assertEquals(sixBars("\u00A7aCustom Title"), screen(steve));
        server.console("world Steve ExampleWorldName");
        assertEquals(Collections.emptyList(), screen(steve));
        server.console("world Steve world");
        assertEquals(sixBars("\u00A7aCustom Title"), screen(steve));
        // Six ADDs on join, six REMOVEs and six ADDs on entering nether, six REMOVEs in the
        // disabled world and six ADDs back in world make 30.
        assertEquals(30, steve.getHandle().playerConnection.sent.size());
    }

    @Test
    public void animatedTextStepsOncePerDelayForEachPlayerAndAfterAReload() throws Exception {
        write("Bar1.yml", "AnimatedTextEnabled: true\nAnimatedTextDelay: 1\n");
        CraftServer server = start();
        List<CraftPlayer> players = Arrays.asList(join(server, "Steve", "world"), join(server, "Alex", "world"));
        int[] ticks = {0, 1, 19, 1};
        String[] lines = {"\u00A7aLine 1", "\u00A7bLine 2", "\u00A7bLine 2", "\u00A7aLine 1"};
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < ticks.length; i++) {
                server.console("tick " + ticks[i]);
                for (CraftPlayer player : players) {
                    assertEquals(sixBars(lines[i]), screen(player));
                }
            }
            server.console("simplebossbar reload");
        }
    }

    @Test
    public void reloadShowsTheEditedBarsAndOtherArgumentsPrintTheUsage() throws Exception {
        CraftServer server = start();
        CraftPlayer steve = join(server, "Steve", "world");
        write("Bar1.yml", "Title: '&cNew Title'\n");
        server.console("simplebossbar reload");
        server.console("simplebossbar");
        server.console("simplebossbar help");
        assertEquals(sixBars("\u00A7cNew Title"), screen(steve));
        List<Packet> sent = steve.getHandle().playerConnection.sent;
        // Six ADDs on join, then six REMOVEs and six ADDs on reload; a REMOVE at index 11, the
        // reload's sixth packet, checks that the removals are sent first.
        assertEquals(18, sent.size());
        assertTrue(sent.get(11).toString().startsWith("REMOVE"));
        // The confirmation comes first, then the usage twice, for no argument and for help,
        // because onCommand returns false for both.
        assertEquals(Arrays.asList("SimpleBossBar reloaded.", "/simplebossbar reload", "/simplebossbar reload"), server.messages);
    }

    @Test
    public void placeholdersAreReplacedOnlyByTheInstalledPlugin() throws Exception {
        write("Bar1.yml", "Title: '%player_name% {player}'\n");
        assertEquals(bar("Steve {player}"), firstBarWith("PlaceholderAPI"));
        assertEquals(bar("%player_name% Steve"), firstBarWith("MVdWPlaceholderAPI"));
    }

    private String firstBarWith(String installed) throws Exception {
        CraftServer server = start(installed);
        server.console("tick 10");
        return screen(join(server, "Steve", "world")).get(0);
    }

    @Test
    public void stopRemovesTheBarsOfEveryPlayerOnline() throws Exception {
        // stop only calls onDisable here, so the plugin itself must remove every online player's
        // bars.
        assertNoBarIsLeftAfter("stop");
    }
}
