package net.raldenix.craftibots.configuration;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.raldenix.craftibots.configuration.polar.CraftiConfig;

/**
 * Binds a settings object to "<name>.yml" inside the given directory. load() fills the subclass's
 * annotated fields from that file.
 */
public class ConfigSettings {
    private final CraftiConfig config;
    private final Path path;

    public ConfigSettings(Path path, String name) {
        Path defaultFile = path.resolve(name + ".yml");
        // createFile does not create parent directories, so the directory must already exist. A
        // failure is only printed, and construction continues.
        if (!Files.exists(defaultFile)) {
            try {
                Files.createFile(defaultFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.config = new CraftiConfig(defaultFile);
        // Holds the directory, not the YAML file.
        this.path = path;
    }

    public void load() {
        config.loadAnnotated(this);
    }

    public CraftiConfig getConfig() {
        return config;
    }

    public Path getPath() {
        return path;
    }

}
