// Stand-in (stubs/) of the Bukkit API.
package org.bukkit.command;

public class Command {
}
