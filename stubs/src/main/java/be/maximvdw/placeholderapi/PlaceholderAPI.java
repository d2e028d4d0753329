// Stand-in (stubs/) of MVdWPlaceholderAPI: it knows one placeholder, {player}.
package be.maximvdw.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String replacePlaceholders(Player player, String text) { return text.replace("{player}", player.getName()); }
}
