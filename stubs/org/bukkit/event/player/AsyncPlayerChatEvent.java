// Stand-in for Bukkit's AsyncPlayerChatEvent.
package org.bukkit.event.player;

/**
 * Only the message is kept, whereas Bukkit's event also holds the player, format and recipients.
 */
public class AsyncPlayerChatEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
