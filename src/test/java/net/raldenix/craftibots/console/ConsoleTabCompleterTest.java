package net.raldenix.craftibots.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.BotImpl;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.bots.api.BotsHandler;
import net.raldenix.craftibots.commands.CommandHandler;

import org.apache.logging.log4j.Logger;
import org.jline.reader.Candidate;
import org.jline.reader.impl.DefaultParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConsoleTabCompleterTest {

  @Test
  void completesCommandsThenTheBotsOfExecute(@TempDir Path dir) {
    CraftiBots system = mock(CraftiBots.class);
    BotsHandler botsHandler = mock(BotsHandler.class);
    ActiveBot bot = mock(ActiveBot.class);
    when(system.getRoot()).thenReturn(dir);
    when(system.getLogger()).thenReturn(mock(Logger.class));
    when(system.getBotsHandler()).thenReturn(botsHandler);
    when(botsHandler.getActiveBots()).thenReturn(List.of(bot));
    when(bot.getBotInfo()).thenReturn(new BotImpl("example", "example", true, List.of("example")));
    ConsoleTabCompleter completer = new ConsoleTabCompleter(system, new CommandHandler(system));

    // At the first word every command is offered, not just those starting with "ex", so stop, kill
    // and end appear too.
    assertEquals(Set.of("stop", "kill", "end", "execute", "executefile"), complete(completer, "ex"));
    // After execute, the names of the active bots are offered.
    assertEquals(Set.of("example"), complete(completer, "execute "));
    // stop takes no argument, so nothing is offered.
    assertEquals(Set.of(), complete(completer, "stop "));
  }

  private static Set<String> complete(ConsoleTabCompleter completer, String line) {
    List<Candidate> candidates = new ArrayList<>();
    // The cursor sits at the end of the line, so a trailing space starts a new, empty word.
    completer.complete(null, new DefaultParser().parse(line, line.length()), candidates);
    return candidates.stream().map(Candidate::value).collect(Collectors.toSet());
  }

}
