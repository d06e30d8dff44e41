package net.raldenix.craftibots.commands.sub;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.actions.BotAction;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.commands.SystemCommand;
import net.raldenix.craftibots.configuration.ConfigurationSection;
import net.raldenix.craftibots.configuration.polar.CraftiConfig;
import net.raldenix.craftibots.util.ConfigUtil;

/**
 * Loads every entry under "actions" in a file from the actions directory and runs them in order on
 * one bot.
 */
public class CommandExecuteFile extends SystemCommand {

    private final Path dir;

    public CommandExecuteFile(CraftiBots system, Path dir) {
        super(system, "executefile");
        this.dir = dir;

        try {
            if (!Files.exists(dir)) {
                Files.createDirectories(dir);
            }

            // The example is written only when the directory is completely empty. Deleting it
            // while other files remain does not restore it.
            if (Files.list(this.dir).findAny().isEmpty()) {
                Path example = this.dir.resolve("example.yaml");
                try (InputStream stream = this.getClass().getResourceAsStream("/actions/example.yaml")) {
                    // A missing bundled resource becomes an IOException, so it fails construction
                    // the same way as other I/O errors.
                    if (stream == null) throw new IOException("File not found");

                    Files.write(example, stream.readAllBytes());
                }

                this.system.getLogger().info("No actions found, creating and loading an example.");
            }
        } catch (IOException e) {
            // Any I/O error aborts construction of this command, and with it the CommandHandler
            // that creates it.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCommand(String label, String[] args) {
        if (args.length < 2) {
            getLogger().warn("Invalid usage, use `executefile <bot> < file>`");
            return;
        }

        // The name is resolved against the actions directory, so subfolder paths such as
        // "a/b.yaml" work.
        Path path = dir.resolve(args[1]);

        // The file is checked before any bot lookup. An unknown bot is then ignored without a
        // message.
        if (!Files.exists(path)) {
            getLogger().warn("File \"{}\" doesn't exist", args[1]);
            return;
        }

        for (ActiveBot activeBot : system.getBotsHandler().getActiveBots()) {
            if (!activeBot.getBotInfo().getUsername().equals(args[0])) continue;

            String username = activeBot.getBotInfo().getUsername();

            // A new CraftiConfig is built from the file on every run.
            CraftiConfig config = new CraftiConfig(path);
            List<BotAction> actions = new ArrayList<>();

            if (config.isList("actions")) {
                for (Object actionSection : config.getList("actions")) {
                    // Entries that are not maps are skipped without notice. If "actions" is not a
                    // list, nothing runs, yet success is still logged.
                    if (actionSection instanceof Map<?, ?> m) {
                        ConfigurationSection action = ConfigUtil.toConfigurationSection(m);
                        actions.add(BotAction.load(action));
                    }
                }
            }

            // All entries are loaded before any action runs, so an error loading a later entry
            // stops the run before anything executes.
            for (BotAction action : actions) {
                action.run(activeBot);
            }

            getLogger().info("[Action Executor] {} performed all actions from {}", username, args[1]);
            return;
        }
    }
}
