// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    boolean hasPermission(String name);

    default void sendMessage(String message) {
        // This prints to stdout instead of messaging the player's client.
        System.out.println(message);
    }
}
