package net.raldenix.craftibots.commands;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Pattern;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.commands.sub.CommandExecute;
import net.raldenix.craftibots.commands.sub.CommandExecuteFile;
import net.raldenix.craftibots.commands.sub.CommandStop;

/**
 * Holds the registered console commands and resolves a typed label to one of them by main name or
 * alias, ignoring case.
 */
public class CommandHandler {

    private static final Pattern PATTERN_ON_SPACE = Pattern.compile(" ", Pattern.LITERAL);

    private final CraftiBots system;
    private final Set<SystemCommand> commands = new HashSet<>();

    public CommandHandler(CraftiBots system) {
        this.system = system;
        this.registerCommands(
                new CommandStop(system),
                new CommandExecute(system),
                new CommandExecuteFile(system, system.getRoot().resolve("actions"))

        );
    }

    @Deprecated
    public void startCommandScanner() {
        try (Scanner sc = new Scanner(System.in)) {
            while (sc.hasNextLine()) {
                String commandLine = sc.nextLine();
                try {
                    // Splitting on one literal space keeps empty pieces between repeated spaces,
                    // so "execute  bot" gives an empty bot argument.
                    String[] args = PATTERN_ON_SPACE.split(commandLine);

                    // Only a line made entirely of spaces splits to zero parts. An empty line
                    // still yields one empty label and is reported as unknown.
                    if (args.length == 0) continue;

                    String sentCommandLabel = args[0].toLowerCase();
                    SystemCommand target = getCommand(sentCommandLabel);
                    if (target == null) {
                        system.getLogger().warn("Unknown command `{}`...", commandLine);
                        continue;
                    }

                    // The command receives the lower-cased label and only the words after it.
                    target.onCommand(sentCommandLabel, Arrays.copyOfRange(args, 1, args.length));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This is a HashSet, so if two commands share a name or alias, which one matches first is not
     * defined. List.of rejects null entries.
     */
    public void registerCommands(SystemCommand... commands) {
        this.commands.addAll(List.of(commands));
    }

    public Set<SystemCommand> getCommands() {
        return commands;
    }

    /**
     * Each command is checked by main name, then by aliases, before moving to the next. A null
     * label finds nothing.
     */
    public SystemCommand getCommand(String command) {
        if (command == null) {
            return null;
        }

        for (SystemCommand cmd : commands) {
            if (cmd.getCommand() != null && cmd.getCommand().equalsIgnoreCase(command)) {
                return cmd;
            }

            List<String> aliases = cmd.getAliases();
            if (aliases != null) {
                for (String alias : aliases) {
                    if (command.equalsIgnoreCase(alias)) {
                        return cmd;
                    }
                }
            }
        }
        return null;
    }

    public void close() {
        commands.clear();
    }
}
