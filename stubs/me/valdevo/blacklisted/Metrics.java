// Stand-in for bStats' Metrics.
package me.valdevo.blacklisted;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) {
        // This only prints a line, whereas bStats' Metrics starts sending usage data.
        System.out.println("Metrics started for " + plugin.getName());
    }
}
