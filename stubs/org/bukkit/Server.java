// Stand-in for a Bukkit server: it loads the plugin and reads lines.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public static Server loading;
    public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    private final Player player;
    private final JavaPlugin plugin;

    public Server(String... permissions) throws Exception {
        player = List.of(permissions)::contains;
        loading = this;
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.handle(in.nextLine());
        }
    }

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
    }

    public void handle(String line) {
        boolean console = line.startsWith("console ");
        if (console || line.startsWith("/")) {
            String[] words = line.substring(console ? 8 : 1).split(" ");
            ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
                if (name.equals(words[0]) || command.get("aliases").contains(words[0])) {
                    plugin.onCommand(console ? System.out::println : player, () -> name, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            });
        }
    }
}
