/*
 * Plugin entry point: it builds the placeholder handler and config manager, registers the command
 * and player listener, and removes all bars on shutdown.
 */
package BossBar;

import BossBar.PlaceholderAPIHook.PlaceholderHandler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private ConfigManager configManager;
    private PlaceholderHandler placeholderHandler;

    public void onEnable() {
        // Set first, because ConfigManager's constructor reads the data folder through
        // getInstance; the placeholder handler is created before it because building bars uses the
        // handler.
        instance = this;
        placeholderHandler = new PlaceholderHandler();
        configManager = new ConfigManager();
        getCommand("simplebossbar").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(new PlayerManager(), this);
    }

    public void onDisable(){
        configManager.getBar().destroy();
    }
    public static Main getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager(){return configManager;}
    public PlaceholderHandler getPlaceholderHandler() {return placeholderHandler;}
}
