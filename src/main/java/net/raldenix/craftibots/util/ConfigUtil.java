/*
 * Wraps a plain map as a ConfigurationSection backed by that same map, so writes through the
 * section change the map.
 */
package net.raldenix.craftibots.util;

import java.util.Map;

import net.raldenix.craftibots.configuration.ConfigurationSection;
import net.raldenix.craftibots.configuration.MemorySection;

public final class ConfigUtil {

    private ConfigUtil() {
    }

    public static ConfigurationSection toConfigurationSection(Map<?, ?> map) {
        return new MemorySection(map);
    }

}
