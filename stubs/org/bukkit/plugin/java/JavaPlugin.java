// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.Map;
import java.util.concurrent.Callable;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Server server = Server.loading;
    private final Path file = Path.of("plugins", getName(), "config.yml");
    private FileConfiguration config;

    {
        // The config loads at construction here, whereas Bukkit loads it lazily on the first
        // getConfig call.
        reloadConfig();
    }

    public String getName() {
        return (String) server.description.get("name");
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
        if (Files.exists(file)) {
            new Yaml().<Map<String, Object>>load(io(() -> Files.readString(file))).forEach(config::set);
        }
    }

    public void saveDefaultConfig() {
        if (Files.notExists(file)) {
            file.toFile().getParentFile().mkdirs();
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), file));
        }
    }

    public void saveConfig() {
        // A failed write throws IllegalStateException here, whereas Bukkit's saveConfig logs the
        // error instead.
        io(() -> Files.writeString(file, getConfig().saveToString()));
    }

    private <T> T io(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
