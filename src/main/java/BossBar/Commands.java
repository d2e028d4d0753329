/*
 * Answers the plugin command: one argument reload, in any case, reruns the config manager's load
 * and confirms to the sender; any other input returns false, so the usage is sent.
 */
package BossBar;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            Main.getInstance().getConfigManager().load();
            sender.sendMessage("SimpleBossBar reloaded.");
            return true;
        }
        return false;
    }
}
