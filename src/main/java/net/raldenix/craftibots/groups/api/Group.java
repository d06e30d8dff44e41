/*
 * Contract for a named bot group: active bots join and leave one at a time, and each group exposes
 * its actions, optional server info and a file name.
 */
package net.raldenix.craftibots.groups.api;

import java.util.List;

import net.raldenix.craftibots.bots.actions.BotAction;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.global.ServerInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Group {

    boolean addBot(@NotNull ActiveBot activeBot);

    boolean removeBot(@NotNull ActiveBot activeBot);

    String getName();

    @NotNull
    List<BotAction> getActions();

    @Nullable
    ServerInfo getServerInfo();

    @NotNull
    String getFileName();

}
