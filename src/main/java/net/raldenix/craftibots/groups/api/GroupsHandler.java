/*
 * Contract for the group registry: initialize, list, add and remove groups, and look one up by a
 * search string, which may find none.
 */
package net.raldenix.craftibots.groups.api;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupsHandler {

    @NotNull
    Collection<Group> getGroups();

    boolean addGroup(@NotNull Group group);

    boolean removeGroup(@NotNull Group group);

    @Nullable
    Group getGroup(String search);

    void initialize();

}
