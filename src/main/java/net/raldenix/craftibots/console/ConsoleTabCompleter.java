/*
 * Supplies JLine tab candidates from live command and bot state. While the first word is being
 * typed it offers every registered command name and alias. For the second word it offers the
 * usernames of active bots, but only when the first word resolves to an execute or execute-file
 * command. In every other position it offers nothing.
 */
package net.raldenix.craftibots.console;

import java.util.List;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.commands.CommandHandler;
import net.raldenix.craftibots.commands.SystemCommand;
import net.raldenix.craftibots.commands.sub.CommandExecute;
import net.raldenix.craftibots.commands.sub.CommandExecuteFile;

import org.jline.reader.Candidate;
import org.jline.reader.Completer;
import org.jline.reader.LineReader;
import org.jline.reader.ParsedLine;

public class ConsoleTabCompleter implements Completer {

  private final CraftiBots system;
  private final CommandHandler commandHandler;

  public ConsoleTabCompleter(CraftiBots system, CommandHandler commandHandler) {
    this.system = system;
    this.commandHandler = commandHandler;
  }

  @Override
  public void complete(LineReader lineReader, ParsedLine parsedLine, List<Candidate> list) {
    if (parsedLine.wordIndex() == 0) {
      for (SystemCommand command : commandHandler.getCommands()) {
        // Candidates are added unfiltered, because the reader itself matches them against the
        // partial word.
        list.add(new Candidate(command.getCommand()));
        for (String alias : command.getAliases()) list.add(new Candidate(alias));
      }
    } else if (parsedLine.wordIndex() == 1) {
      // The label is looked up as typed, not lowercased as runCommand does.
      SystemCommand command = commandHandler.getCommand(parsedLine.words().get(0));
      if (command instanceof CommandExecute || command instanceof CommandExecuteFile) {
        for (ActiveBot activeBot : system.getBotsHandler().getActiveBots()) list.add(new Candidate(activeBot.getBotInfo().getUsername()));
      }
    }
  }
}
