package net.raldenix.craftibots.console;

import java.util.List;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.commands.CommandHandler;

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

  }
}
