/*
 * A named bot group. Its server target, source file name and read-only action list are fixed at
 * construction, and beside them it holds a synchronized, changeable list of member bots. addBot
 * and removeBot reject null, and getBots hands out a read-only view.
 */
package net.raldenix.craftibots.groups;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.raldenix.craftibots.bots.actions.BotAction;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.global.ServerInfo;
import net.raldenix.craftibots.groups.api.Group;

import org.jetbrains.annotations.NotNull;

public class GroupImpl implements Group {

  private final String name;
  /**
   * The synchronized wrapper makes single add and remove calls thread-safe. Duplicate entries are
   * allowed, and remove drops only the first match.
   */
  private final List<ActiveBot> bots = Collections.synchronizedList(new ArrayList<>());
  private final List<BotAction> actions;
  private final ServerInfo serverInfo;
  private final String fileName;

  public GroupImpl(String name, List<BotAction> actions, ServerInfo serverInfo, String fileName) {
    this.name = name;
    // Wraps rather than copies, so later changes to the caller's list show through.
    this.actions = Collections.unmodifiableList(actions);
    this.serverInfo = serverInfo;
    this.fileName = fileName;
  }

  public List<ActiveBot> getBots() {
    // The view follows later membership changes.
    return Collections.unmodifiableList(bots);
  }

  @Override
  public boolean addBot(@NotNull ActiveBot bot) {
    Preconditions.checkNotNull(bot, "bot is null");
    return bots.add(bot);
  }

  @Override
  public boolean removeBot(@NotNull ActiveBot bot) {
    Preconditions.checkNotNull(bot, "bot is null");
    return bots.remove(bot);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public List<BotAction> getActions() {
    return actions;
  }

  @Override
  public ServerInfo getServerInfo() {
    return serverInfo;
  }

  @Override
  public String getFileName() {
    return fileName;
  }
}
