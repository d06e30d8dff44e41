/*
 * Loads the settings file, first copying the bundled default into place if there is none, and
 * reads delete-logs-older-than with a fallback of 7.
 */
package net.raldenix.craftibots.settings;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.raldenix.craftibots.configuration.ConfigurationSection;
import net.raldenix.craftibots.configuration.file.YamlConfiguration;
import net.raldenix.craftibots.configuration.polar.CraftiConfig;

/**
 * The program's settings, read from settings.yaml.
 *
 * @param deleteLogsOlderThan days after which rolled logs are deleted, negative to keep every log
 */
public record CraftiSettings(int deleteLogsOlderThan) {

    public static CraftiSettings load(Path path) throws IOException {
        // An existing file is never overwritten, even if it lacks the key.
        if (!Files.exists(path)) {
            try (InputStream stream = CraftiSettings.class.getResourceAsStream("/settings.yaml")) {
                if (stream == null) throw new IOException("File not found");
                Files.write(path, stream.readAllBytes());
            }
        }
        return from(new CraftiConfig(path));
    }

    public static CraftiSettings loadTest() {
        // Reads the bundled copy straight from the classpath and leaves the disk alone.
        return from(YamlConfiguration.loadConfiguration(CraftiSettings.class.getResourceAsStream("/settings.yaml")));
    }

    private static CraftiSettings from(ConfigurationSection config) {
        // A missing key or a non-number, such as a quoted "10", gives 7.
        return new CraftiSettings(config.getInt("delete-logs-older-than", 7));
    }

}
