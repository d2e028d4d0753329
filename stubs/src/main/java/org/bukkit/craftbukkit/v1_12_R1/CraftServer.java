// Stand-in (stubs/) of the Minecraft server: it loads the plugin through its plugin.yml and reads console lines.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements CommandSender {

    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    public final PluginManager pluginManager = new PluginManager();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;

    public CraftServer(String... installed) {
        Bukkit.setServer(this);
        for (String name : installed) {
            pluginManager.plugins.put(name, new Plugin() {});
        }
    }

    public void enable(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, properties) -> commands.put(name, new PluginCommand(properties.get("usage"))));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.setDataFolder(new File(pluginsFolder, name));
        pluginManager.plugins.put(name, plugin);
        plugin.onEnable();
    }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public void sendMessage(String message) {
        System.out.println(message);
        messages.add(message);
    }

    public void console(String line) throws Exception {
        String[] words = line.trim().split(" +");
        CraftPlayer player = players.get(words.length > 1 ? words[1] : "");
        if (words[0].equals("join")) {
            players.put(words[1], player = new CraftPlayer(words[1], words[2]));
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("world")) {
            player.world = words[2];
            pluginManager.callEvent(new PlayerChangedWorldEvent(player));
        } else if (words[0].equals("quit") || words[0].equals("kick")) {
            // A kick fires only PlayerKickEvent here; a real server follows it with
            // PlayerQuitEvent.
            pluginManager.callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
            players.remove(words[1]);
        } else if (words[0].equals("tick")) {
            for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                new ArrayList<>(tasks).forEach(BukkitRunnable::tick);
            }
        } else if (words[0].equals("stop")) {
            plugin.onDisable();
        } else if (commands.containsKey(words[0])) {
            commands.get(words[0]).execute(this, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            sendMessage("Unknown command: " + words[0]);
        }
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(args);
        server.enable(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.console(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.console("stop");
    }
}
