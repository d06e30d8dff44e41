package net.raldenix.craftibots.configuration;

import java.util.Map;

/**
 * A root section that adds a defaults layer and options on top of ConfigurationSection.
 */
public interface Configuration extends ConfigurationSection {
    @Override
    void addDefault(String path, Object value);

    void addDefaults(Map<String, Object> defaults);

    void addDefaults(Configuration defaults);

    void setDefaults(Configuration defaults);

    Configuration getDefaults();

    ConfigurationOptions options();
}
