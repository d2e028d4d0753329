/*
 * Chains both placeholder hooks: the constructor starts their availability polls, and replace runs
 * the Clip hook before the MVdW hook, so the second sees the first's output.
 */
package BossBar.PlaceholderAPIHook;

import org.bukkit.entity.Player;

public class PlaceholderHandler {
    private ClipPlaceholder clipPlaceholder = new ClipPlaceholder();
    private MaximvdwPlaceholder maximvdwPlaceholder = new MaximvdwPlaceholder();

    public PlaceholderHandler() {
        clipPlaceholder.load();
        maximvdwPlaceholder.load();
    }

    public String replace(Player player, String value) {
        value = clipPlaceholder.replace(player, value);
        return maximvdwPlaceholder.replace(player, value);
    }
}
