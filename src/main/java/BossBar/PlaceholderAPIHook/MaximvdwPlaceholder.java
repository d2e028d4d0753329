/*
 * Works like the PlaceholderAPI hook, but for MVdWPlaceholderAPI: text passes through unchanged
 * until a repeating task sees that plugin enabled.
 */
package BossBar.PlaceholderAPIHook;

import BossBar.Main;

import be.maximvdw.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MaximvdwPlaceholder {
    private boolean enabled;

    public void load() {
        // Poll until MVdWPlaceholderAPI is present and enabled, then stop
        new BukkitRunnable() {
            @Override
            public void run() {
                if(Bukkit.getPluginManager().getPlugin("MVdWPlaceholderAPI") != null &&
                        Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI")) {
                    enabled = true;
                    this.cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 5, 5);
    }

    /**
     * Before the flag is set, value comes back as the same object, so callers can call this
     * whether or not the plugin is present; afterwards replacePlaceholders produces the result.
     */
    public String replace(Player player, String value) {
        if(enabled) {
            return PlaceholderAPI.replacePlaceholders(player, value);
        }
        return value;
    }
}
