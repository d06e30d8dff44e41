/*
 * Read-only view of one bot's configuration: username, file name, enabled flag and group names.
 */
package net.raldenix.craftibots.bots.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Bot {

    String getUsername();

    @NotNull
    String getFileName();

    boolean isEnabled();

    @NotNull
    List<String> getGroups();

}
