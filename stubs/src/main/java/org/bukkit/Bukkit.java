// Stand-in (stubs/) of the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

    private static CraftServer server;

    /**
     * Bukkit refuses a second server; this stub replaces it.
     */
    public static void setServer(CraftServer server) { Bukkit.server = server; }

    public static CraftServer getServer() { return server; }

    public static Collection<? extends Player> getOnlinePlayers() { return server.players.values(); }

    public static PluginManager getPluginManager() { return server.pluginManager; }
}
