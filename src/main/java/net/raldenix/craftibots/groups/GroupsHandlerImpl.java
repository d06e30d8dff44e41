/*
 * Holds the set of bot groups and loads them from YAML files in one directory. initialize creates
 * the directory if needed and seeds an empty one with a bundled example. It then parses each .yaml
 * or .yml file through loadFromConfig and logs the group count and elapsed time. Name lookup is a
 * linear scan over a synchronized hash set.
 */
package net.raldenix.craftibots.groups;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.actions.BotAction;
import net.raldenix.craftibots.configuration.ConfigurationSection;
import net.raldenix.craftibots.configuration.file.YamlConfiguration;
import net.raldenix.craftibots.configuration.polar.CraftiConfig;
import net.raldenix.craftibots.global.ServerInfo;
import net.raldenix.craftibots.groups.api.Group;
import net.raldenix.craftibots.groups.api.GroupsHandler;
import net.raldenix.craftibots.util.ConfigUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GroupsHandlerImpl implements GroupsHandler {

  private final CraftiBots system;
  private final Path dir;
  public GroupsHandlerImpl(CraftiBots system, Path dir) {
    this.system = system;
    this.dir = dir;
  }

  /**
   * Uniqueness depends on Group equality. GroupImpl does not override equals, so two GroupImpl
   * groups with the same name can both be present.
   */
  private final Set<Group> groups = Collections.synchronizedSet(new HashSet<>());

  @Override
  @NotNull
  public Collection<Group> getGroups() {
    return Collections.unmodifiableSet(groups);
  }

  @Override
  public boolean addGroup(@NotNull Group group) {
    Preconditions.checkNotNull(group, "group is null");
    return groups.add(group);
  }

  @Override
  public boolean removeGroup(@NotNull Group group) {
    Preconditions.checkNotNull(group, "group is null");
    return groups.remove(group);
  }

  @Override
  @Nullable
  public Group getGroup(String name) {
    // Null or empty names give null. Otherwise the first exact, case-sensitive match is returned,
    // and the hash set gives no fixed order between same-named groups.
    if (name == null || name.isEmpty()) return null;
    for (Group group : groups) if (group.getName().equals(name)) return group;
    return null;
  }

  @Override
  public void initialize() {
    long time = System.nanoTime();
    try {
      if (!Files.exists(dir)) Files.createDirectories(dir);
      // Any entry counts, including non-YAML files and subdirectories, so a directory holding only
      // other files gets no example.
      if (Files.list(dir).findAny().isEmpty()) {
        Path example = dir.resolve("example.yaml");
        try(InputStream stream = getClass().getResourceAsStream("/groups/example.yaml")) {
          if (stream == null) throw new IOException("File not found");
          Files.write(example, stream.readAllBytes());
        }
        system.getLogger().info("No group found, creating and loading an example.");
        // The timer restarts so the reported time leaves out writing the example.
        time = System.nanoTime();
      }
      // Matching is case-insensitive on the whole path string, so "Group.YML" is loaded too.
      Files.list(dir).filter(path -> path.toString().toLowerCase().endsWith(".yaml") || path.toString().toLowerCase().endsWith(".yml")).forEach(path -> {
        CraftiConfig config = new CraftiConfig(path);
        Group group = loadFromConfig(config, path.getFileName().toString());
        groups.add(group);
        system.getLogger().info("Loaded group " + group.getName() + ".");
      });
    } catch (IOException e) {
      system.getLogger().error("Unable to walk through files in \"" + dir + "\"", e);
      // Any I/O failure while listing or seeding the directory ends the process with status 1.
      System.exit(1);
    }
    system.getLogger().info("Loaded {} groups in {} ms.", groups.size(), system.ms(time));
  }

  /**
   * Registers the bundled example straight from the classpath under the file name "example",
   * without touching the directory.
   */
  public void test() {
    YamlConfiguration config = YamlConfiguration.loadConfiguration(getClass().getResourceAsStream("/groups/example.yaml"));
    Group group = loadFromConfig(config, "example");
    addGroup(group);
  }


  public Group loadFromConfig(ConfigurationSection config, String fileName) {
    // Strips only the last extension, so "pvp.test.yaml" becomes "pvp.test", which then fills any
    // {file-name} placeholder in the name.
    if (fileName.contains(".")) fileName = fileName.substring(0, fileName.lastIndexOf('.'));
    String name = config.getString("name").replace("{file-name}", fileName);

    List<BotAction> actions = new ArrayList<>();
    // Only map entries become actions, kept in list order; other entries are skipped.
    if (config.isList("actions"))
      for (Object actionSection : config.getList("actions"))
        if (actionSection instanceof Map<?, ?> map) {
          ConfigurationSection action = ConfigUtil.toConfigurationSection(map);
          actions.add(BotAction.load(action));
        }
    ServerInfo serverInfo = null;
    if (config.isConfigurationSection("server"))
      serverInfo = new ServerInfo(config.getString("server.ip", "127.0.0.1"), config.getInt("server.port", 25565));
    return new GroupImpl(name, actions, serverInfo, fileName);
  }
}
