/*
 * Immutable description of one bot as loaded from its file: username, file name, enabled flag and
 * the names of its groups.
 */
package net.raldenix.craftibots.bots;

import java.util.List;

import net.raldenix.craftibots.bots.api.Bot;

public class BotImpl implements Bot {

    private final String username;
    private final String fileName;
    private final boolean enabled;
    private final List<String> groups;

    public BotImpl(String username, String fileName, boolean enabled, List<String> groups) {
        this.username = username;
        this.fileName = fileName;
        this.enabled = enabled;
        // A copy, so later changes to the caller's list don't show here; List.copyOf throws on a
        // null list or a null element.
        this.groups = List.copyOf(groups);
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public List<String> getGroups() {
        return groups;
    }

}
