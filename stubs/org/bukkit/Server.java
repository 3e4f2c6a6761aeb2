// Stand-in for a Bukkit server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public static Server loading;
    public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    private final List<Listener> listeners = new ArrayList<>();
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
        // The plugin argument is ignored here, whereas Bukkit's PluginManager ties each registered
        // listener to its plugin.
        listeners.add(listener);
    }

    public void handle(String line) throws Exception {
        boolean console = line.startsWith("console ");
        if (console || line.startsWith("/")) {
            String[] words = line.substring(console ? 8 : 1).split(" ");
            ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
                if (name.equals(words[0]) || command.get("aliases").contains(words[0])) {
                    plugin.onCommand(console ? System.out::println : player, () -> name, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            });
        } else if (line.startsWith("sign ")) {
            String[] lines = Arrays.copyOf((line.substring(5) + "|||").split("\\|", -1), 4);
            fire(new SignChangeEvent(lines));
            System.out.println(String.join("\n", lines));
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent();
            event.setMessage(line);
            fire(event);
            System.out.println(event.getMessage());
        }
    }

    private void fire(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration and reflection order, not sorted by EventPriority
                // as Bukkit does.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
