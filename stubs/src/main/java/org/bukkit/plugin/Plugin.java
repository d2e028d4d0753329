// Stand-in (stubs/) of the Bukkit API.
package org.bukkit.plugin;

public interface Plugin {
}
