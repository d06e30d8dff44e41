package net.raldenix.craftibots.configuration;

import java.util.List;

/**
 * A section of a configuration: values under dot-separated paths ("server.port"), a nested map being a section of its own.
 */
public interface ConfigurationSection {

    Object get(String path, Object def);

    boolean contains(String path);

    void set(String path, Object value);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path, int def);

    boolean getBoolean(String path);

    boolean isList(String path);

    List<?> getList(String path);

    List<String> getStringList(String path);

    boolean isConfigurationSection(String path);

    void addDefault(String path, Object value);

}
