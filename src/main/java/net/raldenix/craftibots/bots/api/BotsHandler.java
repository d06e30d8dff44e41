/*
 * Loads the configured bots and starts them, and gives read access to all bots and to active ones.
 */
package net.raldenix.craftibots.bots.api;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface BotsHandler {

    @NotNull
    Collection<Bot> getBots();

    @NotNull
    Collection<ActiveBot> getActiveBots();

    void initialize();

}
