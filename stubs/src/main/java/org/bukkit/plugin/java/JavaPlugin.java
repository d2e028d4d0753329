// Stand-in (stubs/) of the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's JavaPlugin, this one can be built without the plugin class loader.
 */
public abstract class JavaPlugin implements Plugin {

    private File dataFolder;

    public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }

    public File getDataFolder() { return dataFolder; }

    public PluginCommand getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }

    public void onEnable() {}

    public void onDisable() {}
}
