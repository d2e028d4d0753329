/*
 * Keeps bars in step with players. Joining loads and sends them, and quitting or being kicked
 * sends remove packets while keeping the stored state. Changing world drops the player's state and
 * loads it again, so disabled worlds are respected.
 */
package BossBar;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener {

    @EventHandler
    public void join(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        Main.getInstance().getConfigManager().loadBars(p);
    }

    @EventHandler
    public void quit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        Main.getInstance().getConfigManager().getBar().removeBar(p);
    }

    @EventHandler
    public void kick(PlayerKickEvent e) {
        Player p = e.getPlayer();
        Main.getInstance().getConfigManager().getBar().removeBar(p);
    }

    @EventHandler
    public void changeWorld(PlayerChangedWorldEvent e){
        Player p = e.getPlayer();
        // Clearing first removes the old bars and frames, because loading appends animated frames
        // to any existing lists.
        Main.getInstance().getConfigManager().getBar().clearPlayer(p);
        Main.getInstance().getConfigManager().loadBars(p);
    }
}
