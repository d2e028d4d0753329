// Stand-in (stubs/) of the Bukkit API: a flat YAML map read and written with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;
    private String header;

    public class Options {

        public void copyDefaults(boolean value) { copyDefaults = value; }

        public void header(String value) { header = value; }
    }

    public Options options() { return new Options(); }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    /**
     * Paths are flat keys here; Bukkit splits them at dots into nested sections.
     */
    public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public int getInt(String path) { return (int) getDouble(path); }

    public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) {
            for (Object item : (List<?>) get(path)) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void save(File file) throws IOException {
        if (copyDefaults) {
            defaults.forEach(values::putIfAbsent);
        }
        String text = header == null ? "" : "# " + header.trim().replace("\n", "\n# ") + "\n\n";
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (text + new Yaml().dump(values)).getBytes(StandardCharsets.UTF_8));
    }

    public void load(File file) throws IOException {
        Map<String, Object> map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        values.clear();
        if (map != null) {
            values.putAll(map);
        }
    }
}
