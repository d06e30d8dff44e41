/*
 * Parses a YAML stream with SnakeYAML into a MemorySection; yaml() gives the block-style instance
 * that CraftiConfig also uses for reading and writing.
 */
package net.raldenix.craftibots.configuration.file;

import java.io.InputStream;
import java.util.Map;

import net.raldenix.craftibots.configuration.MemorySection;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from YAML.
 */
public class YamlConfiguration extends MemorySection {

    protected YamlConfiguration(Map<?, ?> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(InputStream stream) {
        // An empty document loads as null and so gives an empty section; a top-level list or
        // scalar fails the cast to Map.
        return new YamlConfiguration(yaml().load(stream));
    }

    protected static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

}
