// Stand-in (stubs/) of the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            if (file.exists()) configuration.load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configuration;
    }
}
