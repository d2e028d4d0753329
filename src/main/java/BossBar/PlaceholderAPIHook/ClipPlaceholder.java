/*
 * Expands placeholder tokens in a player's text through PlaceholderAPI once that plugin is loaded;
 * before then replace returns the text unchanged.
 */
package BossBar.PlaceholderAPIHook;

import BossBar.Main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ClipPlaceholder {
    private boolean enabled;

    public void load() {
        // Poll until PlaceholderAPI is present and enabled, then stop
        new BukkitRunnable() {
            @Override
            public void run() {
                // Checked every 5 ticks after a 5-tick delay; once the plugin is enabled, the flag
                // is set and the task cancels itself, so polling stops.
                if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null &&
                Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    enabled = true;
                    this.cancel();
                }
            }
        }.runTaskTimer(Main.getInstance(), 5, 5);
    }

    public String replace(Player player, String value) {
        if(enabled) {
            return PlaceholderAPI.setPlaceholders(player, value);
        }
        return value;
    }
}
