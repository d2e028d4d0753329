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
        String string = value;
        string = clipPlaceholder.replace(player, string);
        string = maximvdwPlaceholder.replace(player, string);
        return string;
    }
}
