/*
 * Runs the interactive console on top of the terminal console base class. The reader gets a
 * history file and tab completion, and the console keeps running while the system's stop flag is
 * unset. Each line goes to runCommand, which finds the command by its lowercased first word.
 * Closing the console shuts down the whole system.
 */
package net.raldenix.craftibots.console;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Pattern;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.commands.CommandHandler;
import net.raldenix.craftibots.commands.SystemCommand;
import net.minecrell.terminalconsole.SimpleTerminalConsole;

import org.jline.reader.LineReader;
import org.jline.reader.LineReaderBuilder;

public final class ConsoleInput extends SimpleTerminalConsole {

  private final CraftiBots system;
  private final CommandHandler commandHandler;
  public ConsoleInput(CraftiBots system, CommandHandler commandHandler) {
    this.system = system;
    this.commandHandler = commandHandler;
  }

  @Override
  protected LineReader buildReader(LineReaderBuilder builder) {
    // History is kept in .console_history in the working directory, and COMPLETE_IN_WORD lets
    // completion run while the cursor is inside a word.
    builder
      .appName("CraftiBots")
      .variable(LineReader.HISTORY_FILE, Paths.get(".console_history"))
      .completer(new ConsoleTabCompleter(system, commandHandler))
      .option(LineReader.Option.COMPLETE_IN_WORD, true);
    return super.buildReader(builder);
  }

  @Override
  protected boolean isRunning() {
    return !system.getStopped().get();
  }

  private static final Pattern PATTERN_ON_SPACE = Pattern.compile(" ", Pattern.LITERAL);
  @Override
  protected void runCommand(String command) {
    try {
      // Splits on each single space, so "say  hi" yields an empty middle argument. Only the label
      // is lowercased; the arguments keep their case.
      String[] args = PATTERN_ON_SPACE.split(command);
      if (args.length == 0) return;
      String sentCommandLabel = args[0].toLowerCase();
      SystemCommand target = commandHandler.getCommand(sentCommandLabel);
      if (target == null) {
        system.getLogger().warn("Unknown command `{}`...", command);
        return;
      }
      target.onCommand(sentCommandLabel, Arrays.copyOfRange(args, 1, args.length));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void shutdown() {
    system.shutdown();
  }
}
