package net.raldenix.craftibots.commands;

import java.util.ArrayList;
import java.util.List;

import net.raldenix.craftibots.CraftiBots;

import org.apache.logging.log4j.Logger;

/**
 * Base for console commands. Each has a main name plus optional aliases, matched without regard to
 * case.
 */
public abstract class SystemCommand {
    protected final CraftiBots system;
    private final String command;
    private final List<String> aliases = new ArrayList<>();
    private String description;

    /**
     * Aliases go through List.of, so a null alias throws here.
     */
    public SystemCommand(CraftiBots system, String command, String... aliases) {
        this.system = system;
        this.command = command;
        this.aliases.addAll(List.of(aliases));
    }

    /**
     * Executed when a command is sent
     *
     * @param label Current label that was executed from (command or alias)
     * @param args  Command Arguments
     */
    public abstract void onCommand(String label, String[] args);

    public String getCommand() {
        return command;
    }

    public List<String> getAliases() {
        return aliases;
    }

    protected Logger getLogger() {
        return system.getLogger();
    }
}
