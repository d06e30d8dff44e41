/*
 * Loads bot definitions from the YAML files in one directory, opens a session for each enabled bot
 * in each of its groups, and dispatches events to registered listeners. initialize puts an example
 * file into an empty directory, loads every .yaml or .yml file and then calls startBots; test does
 * the same from the bundled example without touching the disk. ActiveBotImpl calls back into
 * callEvent for each packet and into removeActiveBot on disconnect.
 */
package net.raldenix.craftibots.bots;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.bots.api.Bot;
import net.raldenix.craftibots.bots.api.BotsHandler;
import net.raldenix.craftibots.bots.listener.BotListener;
import net.raldenix.craftibots.bots.listener.EventHandler;
import net.raldenix.craftibots.configuration.ConfigurationSection;
import net.raldenix.craftibots.configuration.file.YamlConfiguration;
import net.raldenix.craftibots.configuration.polar.CraftiConfig;
import net.raldenix.craftibots.groups.api.Group;
import net.raldenix.craftibots.minecraft.inventory.BotInventoryListener;

import org.jetbrains.annotations.NotNull;

public class BotsHandlerImpl implements BotsHandler {

    private final CraftiBots system;
    private final Path dir;

    private final Set<Bot> bots = Collections.synchronizedSet(new HashSet<>());
    private final List<ActiveBot> activeBots = new CopyOnWriteArrayList<>();
    private final List<BotListener> listeners = new CopyOnWriteArrayList<>();

    public BotsHandlerImpl(CraftiBots system, Path dir) {
        this.system = system;
        this.dir = dir;
        // Registered before any bot starts, so it sees the first packets of every session.
        registerListener(new BotInventoryListener());
    }

    @Override
    @NotNull
    public Collection<Bot> getBots() {
        // A read-only view, not a copy: later additions show through it, and iterating it while
        // bots are added needs the set's lock.
        return Collections.unmodifiableSet(bots);
    }

    @Override
    @NotNull
    public Collection<ActiveBot> getActiveBots() {
        return Collections.unmodifiableList(activeBots);
    }

    @Override
    public void initialize() {
        long time = System.nanoTime();
        try {
            if (!Files.exists(dir)) Files.createDirectories(dir);
            // Any entry counts, not only YAML files, so a directory holding only other files gets
            // no example.
            if (Files.list(dir).findAny().isEmpty()) {
                Path example = dir.resolve("example.yaml");
                try (InputStream stream = getClass().getResourceAsStream("/bots/example.yaml")) {
                    if (stream == null) throw new IOException("File not found");
                    Files.write(example, stream.readAllBytes());
                }
                system.getLogger().info("No bot found, creating and loading an example.");
                // Restarts the timer so that the logged load time leaves out copying the example.
                time = System.nanoTime();
            }
            Files.list(dir).filter(path -> path.toString().toLowerCase().endsWith(".yaml") || path.toString().toLowerCase().endsWith(".yml")).forEach(path -> {
                Bot bot = loadFromConfig(new CraftiConfig(path), path.getFileName().toString());
                bots.add(bot);
                system.getLogger().info("Loaded bot " + bot.getUsername() + ".");
            });
        } catch (IOException e) {
            system.getLogger().error("Unable to walk through files in \"" + dir + "\"", e);
            // Only IOException from the directory calls lands here; a bot file that can't be read
            // throws UncheckedIOException from CraftiConfig, which escapes initialize.
            System.exit(1);
        }
        system.getLogger().info("Loaded {} bots in {} ms.", bots.size(), system.ms(time));
        startBots();
    }

    public void test() {
        // Reads the bundled example without writing to disk; the name "example" has no dot, so
        // nothing is stripped from it.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(getClass().getResourceAsStream("/bots/example.yaml"));
        bots.add(loadFromConfig(config, "example"));
        startBots();
    }

    public Bot loadFromConfig(ConfigurationSection config, String fileName) {
        // Strips only the last extension: "bot.v2.yaml" becomes "bot.v2", and a name with no dot
        // is kept whole.
        if (fileName.contains(".")) fileName = fileName.substring(0, fileName.lastIndexOf('.'));
        // A file with no username gives null from getString, and replace then throws
        // NullPointerException.
        String username = config.getString("username").replace("{file-name}", fileName);
        // enabled is false when absent or not a boolean, and a missing groups list gives an empty
        // list, so the bot starts nowhere.
        return new BotImpl(username, fileName, config.getBoolean("enabled"), config.getStringList("groups"));
    }

    private void startBots() {
        // A bot listed under two groups gets two separate sessions with the same username.
        for (Bot bot : bots) {
            if (!bot.isEnabled()) continue;
            for (String groupName : bot.getGroups()) {
                Group group = system.getGroupsHandler().getGroup(groupName);
                // A bad group skips only that pairing; the bot's other groups still start.
                if (group == null || group.getServerInfo() == null) {
                    system.getLogger().warn("Bot {} was not started: group {} {}.", bot.getUsername(), groupName, group == null ? "doesn't exist" : "has no server");
                    continue;
                }
                ActiveBot activeBot = new ActiveBotImpl(system, this, bot, group);
                // The bot is listed and added to its group before connect, so a disconnect
                // reported during connect finds it in both places to remove.
                activeBots.add(activeBot);
                group.addBot(activeBot);
                activeBot.getClient().connect();
            }
        }
    }

    void removeActiveBot(ActiveBot activeBot) {
        activeBots.remove(activeBot);
    }

    public void registerListener(BotListener listener) {
        Preconditions.checkNotNull(listener, "listener is null");
        listeners.add(listener);
    }

    /**
     * Hands the event to each {@link EventHandler} method of the registered listeners that takes its type.
     */
    public void callEvent(Object event) {
        for (BotListener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // getMethods lists only public methods, inherited ones included, so a non-public
                // handler is never called; a handler whose parameter is a supertype of the event,
                // such as Object, receives it too.
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1
                        || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // An exception thrown by a handler arrives wrapped in
                    // InvocationTargetException; it is logged and the loops go on to the remaining
                    // handlers.
                    system.getLogger().error("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getSimpleName(), e);
                }
            }
        }
    }

}
