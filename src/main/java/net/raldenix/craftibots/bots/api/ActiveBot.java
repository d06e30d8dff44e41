/*
 * Contract for a bot with a session: its connection, its configured Bot, the group it joined and
 * its tracked entity state.
 */
package net.raldenix.craftibots.bots.api;

import com.github.steveice10.packetlib.Session;

import net.raldenix.craftibots.groups.api.Group;

import org.jetbrains.annotations.NotNull;

public interface ActiveBot {

    @NotNull
    Session getClient();

    boolean isConnected();

    void disconnect();

    @NotNull
    Bot getBotInfo();

    @NotNull
    Group getGroup();

    @NotNull
    BotEntity getEntity();

}
