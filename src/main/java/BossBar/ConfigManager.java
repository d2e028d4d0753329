/*
 * Reads config.yml and the six files Bar1.yml to Bar6.yml from the plugin's data folder, writes
 * their defaults back, and turns them into bars in the Bar it owns. load rebuilds everything for
 * all online players, while loadBars does the same for one player. Both skip bars not listed under
 * BarsEnabled and players whose world is listed under DisabledWorlds. loadBossBar reads one bar
 * file and hands its title or animated lines to Bar, after which the bars are sent.
 */
package BossBar;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager {

    private Bar bar = new Bar();
    private FileConfiguration fileConfiguration;

    public ConfigManager() {
        load();
    }

    public void load() {
        // Remove packets are sent before clear, because removeBar finds them in the maps that
        // clear discards.
        getBar().destroy();
        bar.clear();
        File config = new File(Main.getInstance().getDataFolder(), "config.yml");
        fileConfiguration = YamlConfiguration.loadConfiguration(config);
        fileConfiguration.options().copyDefaults(true);
        // Newline-separated enum names, written into the header of each bar file.
        String colors = "";
        String styles = "";
        for(BarColor color : BarColor.values()){
            colors += color.name() + "\n";
        }
        for(BarStyle style : BarStyle.values()){
            styles += style.name() + "\n";
        }
        fileConfiguration.addDefault("BarsEnabled", Arrays.asList("Bar1", "Bar2", "Bar3", "Bar4", "Bar5", "Bar6"));
        fileConfiguration.addDefault("DisabledWorlds", Arrays.asList("ExampleWorldName"));
        try {
            // With copyDefaults on, saving writes the defaults for any missing keys, and loading
            // again reads the file back with them.
            fileConfiguration.save(config);
            fileConfiguration.load(config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every bar file gets its defaults written, even when its bar is disabled, so all six
        // files exist for editing.
        for(int i = 1; i <= 6; i++){
            File file = new File(Main.getInstance().getDataFolder(), "Bar" + i + ".yml");
            FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            cfg.options().copyDefaults(true);
            cfg.options().header("Available Color's:\n" + colors + "\nAvailable Style's:\n" + styles + "\n\n");
            cfg.addDefault("Title", "&aCustom Title");
            cfg.addDefault("Progress", 0.5);
            cfg.addDefault("Color", "BLUE");
            cfg.addDefault("Style", "PROGRESS");
            cfg.addDefault("CreateFog", false);
            cfg.addDefault("DarkenSky", false);
            cfg.addDefault("PlayMusic", false);
            cfg.addDefault("AnimatedTextEnabled", false);
            cfg.addDefault("AnimatedTextDelay", 5);
            cfg.addDefault("AnimatedText", Arrays.asList("&aLine 1", "&bLine 2"));
            try {
                cfg.save(file);
                cfg.load(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // BarsEnabled holds names such as Bar3, which are compared with the loop number.
            if(!fileConfiguration.getStringList("BarsEnabled").contains("Bar" + i))continue;

            List<String> disabledWorlds = fileConfiguration.getStringList("DisabledWorlds");
            for (Player player : Bukkit.getOnlinePlayers()) {
                if(disabledWorlds.contains(player.getWorld().getName()))continue;
                loadBossBar(player, i);
            }
        }
        // Sending happens once per player, after all enabled bars are set.
        List<String> disabledWorlds = fileConfiguration.getStringList("DisabledWorlds");
        for (Player player : Bukkit.getOnlinePlayers()) {
            if(disabledWorlds.contains(player.getWorld().getName()))continue;
            getBar().sendBar(player);
        }
    }

    /**
     * Uses the config read by the last load, so edits to config.yml only apply after load runs
     * again.
     */
    public void loadBars(Player player) {
        for(int i = 1; i <= 6; i++) {
            if (!fileConfiguration.getStringList("BarsEnabled").contains("Bar" + i)) continue;
            List<String> disabledWorlds = fileConfiguration.getStringList("DisabledWorlds");
            if (disabledWorlds.contains(player.getWorld().getName())) continue;
            loadBossBar(player, i);
        }
        getBar().sendBar(player);
    }

    /**
     * Reads the bar file afresh on each call, through a local variable that hides the field. With
     * animation on, Title is not used and each AnimatedText line becomes one frame in list order;
     * the id is flagged before frames are added, so the frame index already exists at 0. With
     * animation off, the id is flagged static with no timer, and the translated Title becomes the
     * bar.
     */
    public void loadBossBar(Player player, int id) {
        File file = new File(Main.getInstance().getDataFolder(), "Bar" + id + ".yml");
        FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);
        String text = ChatColor.translateAlternateColorCodes('&', fileConfiguration.getString("Title"));
        boolean animatedTextEnabled = fileConfiguration.getBoolean("AnimatedTextEnabled");
        int runningDelay = fileConfiguration.getInt("AnimatedTextDelay");
        if (animatedTextEnabled) {
            getBar().setAnimatedTextEnabled(id, runningDelay, animatedTextEnabled);
            for (String textData : fileConfiguration.getStringList("AnimatedText")) {
                getBar().setAnimatedBar(player, id, textData, fileConfiguration);
            }
        } else {
            getBar().setAnimatedTextEnabled(id, 0, false);
            getBar().setDefaultBar(player, id, text, fileConfiguration);
        }
    }

    public Bar getBar() {
        return bar;
    }
}
