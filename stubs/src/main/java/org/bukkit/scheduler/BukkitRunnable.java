// Stand-in (stubs/) of the Bukkit API: tasks run on the console's ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private long wait;
    private long period;

    /**
     * Scheduling the same runnable twice throws in Bukkit; here it is added to the task list
     * again.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        Bukkit.getServer().tasks.add(this);
    }

    public void cancel() { Bukkit.getServer().tasks.remove(this); }

    public void tick() {
        if (--wait <= 0) {
            wait = period;
            run();
        }
    }
}
