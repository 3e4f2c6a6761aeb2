/*
 * Filters blacklisted words out of player chat and sign text, and lets players view and edit the
 * blacklist through the blacklisted command. The plugin class is its own listener: onEnable
 * prepares the config and registers it, and each chat or sign event is then checked against the
 * "blacklist" string list from the config. The command handler edits a cached copy of that list,
 * writes it back to the config and saves it, and its reload branch refreshes the cached list and
 * block message from disk.
 */
package me.valdevo.blacklisted;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

    FileConfiguration config = getConfig();

    public void onEnable() {
        // copyDefaults merges defaults from the bundled config into the loaded one,
        // saveDefaultConfig writes the bundled file only when none exists, and saveConfig persists
        // the merged values, so keys missing from an older file get added.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        saveConfig();
        // Registering this instance is what makes the two handler methods below receive events.
        getServer().getPluginManager().registerEvents(this, this);
        // A missing "metrics" key reads as false, so Metrics is then not constructed.
        if(getConfig().getBoolean("metrics")){
            new Metrics(this);
        }
    }

    /**
     * These fields are read when the plugin object is created and refreshed only by the reload
     * command; message is the replacement text, and add, remove and list work on list.
     */
    String message = getConfig().getString("block message");
    List<String> list = getConfig().getStringList("blacklist");

    //handler for chat
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        if(getConfig().getBoolean("chat")) { //chat filter
            String msg = event.getMessage();
            // The blacklist is read from the config on every chat event, so words added or removed
            // by command take effect at once, since those branches also set the config.
            for (String word : getConfig().getStringList("blacklist")) {
                // Each pass lowercases the whole message before replacing, so the result is
                // lowercase even without a match. Example: with blacklist ["Bad"], "This is BAD"
                // becomes "this is bad", then "this is " followed by the block message; "badge"
                // would also lose "bad".
                msg = msg.toLowerCase().replace(word.toLowerCase(), message);
                event.setMessage(msg);
            }
        }
    }

    //handler for signs
    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        if(getConfig().getBoolean("sign")){   //sign filter
            // Sign lines are indexed 0 to 3.
            for (int i = 0; i < 4; i++) {
                for(String word : getConfig().getStringList("blacklist")) {
                    // A case-insensitive substring hit replaces the whole line, not just the word:
                    // with "bad" listed, "Badger den" becomes the block message.
                    if (event.getLine(i).toLowerCase().contains(word.toLowerCase())) {
                        event.setLine(i, message);
                    }
                }
            }
        }
    }


    //Handler for commands
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("blacklisted")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;

                // Each subcommand below checks its own permission; a player lacking it gets no
                // reply, as control falls to the final return true.
                if(args.length < 1) {
                    player.sendMessage(ChatColor.RED + "You can use: /blacklisted help or /bl help");
                    return true;
                }
                if ((args.length > 0) && args[0].equalsIgnoreCase("help")) {
                    if (player.hasPermission("blacklisted.help")) {
                        player.sendMessage(ChatColor.GOLD + "[Blacklisted] " + "\n" +
                                "HELP:" + "\n" +
                                "/blacklisted list -List all blacklisted words" + "\n" +
                                "/blacklisted add -Add a word to the filter" + "\n" +
                                "/blacklisted remove -Remove a word from the filter" + "\n" +
                                "/blacklisted reload -Reload config file" + "\n" +
                                "/blacklisted help -Displays this page" + "\n");
                        return true;
                    }
                }

                else if ((args.length > 0) && args[0].equalsIgnoreCase("add")) {
                    if (player.hasPermission("blacklisted.add")) {
                        if(args.length == 1){
                            player.sendMessage(ChatColor.GOLD + "[Blacklisted] You must add a word");
                        }
                        if(args.length > 2){
                            player.sendMessage(ChatColor.GOLD + "[Blacklisted] You must remove a word");
                        }
                        if(args.length == 2){
                            list.add(args[1]);
                            // Setting and saving the config persists the list and makes the
                            // handlers see the change immediately.
                            getConfig().set("blacklist", list);
                            saveConfig();
                            player.sendMessage(ChatColor.GOLD + "[Blacklisted] Added "+list);

                        }
                        return true;
                    }
                }

                else if ((args.length > 0) && args[0].equalsIgnoreCase("remove")) {
                    if (player.hasPermission("blacklisted.remove")){
                        if(args.length == 1){
                            player.sendMessage(ChatColor.GOLD + "[Blacklisted] You must add a word");
                        }
                        if(args.length > 2){
                            player.sendMessage(ChatColor.GOLD + "[Blacklisted] You must remove a word");
                        }
                        if(args.length == 2){
                            // Only the first entry exactly equal to the argument, case included,
                            // is removed; the list is unchanged when there is none.
                            list.remove(args[1]);
                            getConfig().set("blacklist", list);
                            saveConfig();
                            player.sendMessage(ChatColor.GOLD + "[Blacklisted] Removed "+list);

                        }
                        return true;
                    }
                }

                else if ((args.length > 0) && args[0].equalsIgnoreCase("list")){
                    if(player.hasPermission("blacklisted.list")){
                        player.sendMessage(ChatColor.GOLD + "[Blacklisted] " + "\n" +
                                "List all blacklisted words:" + "\n" +
                                list + "\n");
                        return true;
                    }
                }

                else if ((args.length > 0) && args[0].equalsIgnoreCase("reload")){
                    if(player.hasPermission("blacklisted.reload")){
                        reloadConfig();
                        // reloadConfig alone would leave the cached list and message stale, so
                        // both are re-read from the fresh file.
                        list = getConfig().getStringList("blacklist");
                        message = getConfig().getString("block message");
                        player.sendMessage(ChatColor.GREEN + "[Blacklisted] Config reload done!");
                        return true;
                    }
                }
            }

            else{
                // Senders that are not players, such as the console, get this reply and nothing
                // runs.
                sender.sendMessage("You do not have have permission to use this command.");
            }
            return true;
        }
        return false;
    }
}
