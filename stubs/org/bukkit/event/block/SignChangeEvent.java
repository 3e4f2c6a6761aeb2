// Stand-in for Bukkit's SignChangeEvent.
package org.bukkit.event.block;

/**
 * Only the lines are kept, whereas Bukkit's event also carries the block and player.
 */
public record SignChangeEvent(String[] lines) {
    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }
}
