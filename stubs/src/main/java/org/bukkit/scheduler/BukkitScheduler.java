// Bukkit API stand-in.
package org.bukkit.scheduler;

public interface BukkitScheduler {
    void runTaskLater(Runnable task, long delay);
}
