// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    RED, GOLD, GREEN;

    @Override
    public String toString() {
        return "\u00a7" + "c6a".charAt(ordinal());
    }
}
