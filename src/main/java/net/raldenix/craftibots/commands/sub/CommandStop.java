package net.raldenix.craftibots.commands.sub;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.commands.SystemCommand;

/**
 * Shuts down the whole system. It answers to stop, kill or end and ignores all arguments.
 */
public class CommandStop extends SystemCommand {
    public CommandStop(CraftiBots system) {
        super(system, "stop", "kill", "end");
    }

    @Override
    public void onCommand(String label, String[] args) {
        system.shutdown();
    }
}
