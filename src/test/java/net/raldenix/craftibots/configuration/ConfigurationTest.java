package net.raldenix.craftibots.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.raldenix.craftibots.configuration.annotations.types.ConfigInteger;
import net.raldenix.craftibots.configuration.annotations.types.ConfigString;
import net.raldenix.craftibots.configuration.file.YamlConfiguration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class ConfigurationTest {

    @Test
    void readsNestedPathsAndListsOfMapsFromYaml() {
        String yaml = "server:\n  ip: 10.0.0.1\n  port: 25566\nactions:\n  - type: chat\n    message: hi\n";
        ConfigurationSection config = YamlConfiguration.loadConfiguration(new ByteArrayInputStream(yaml.getBytes(StandardCharsets.UTF_8)));

        assertTrue(config.isConfigurationSection("server"));
        assertEquals("10.0.0.1", config.getString("server.ip"));
        // The default applies only to a missing key: port is there, missing is not.
        assertEquals(25566, config.getInt("server.port", 25565));
        assertEquals(25565, config.getInt("server.missing", 25565));
        // A list of maps comes back as plain maps, not as sections.
        assertEquals(List.of(Map.of("type", "chat", "message", "hi")), config.getList("actions"));
    }

    public static class TestSettings extends ConfigSettings {
        /**
         * A dotted key is written as nested YAML, bots then limit: 5.
         */
        @ConfigInteger(key = "bots.limit", defaultValue = 5)
        private int limit;
        @ConfigString(key = "name", defaultValue = "crafti")
        private String name;

        TestSettings(Path path) {
            // The name test gives the file test.yml in this folder.
            super(path, "test");
        }
    }

    @Test
    void loadAnnotatedWritesTheDefaultsThenReadsTheFile(@TempDir Path dir) throws Exception {
        // The folder is empty, so load writes test.yml with the defaults and reads them back.
        TestSettings settings = new TestSettings(dir);
        settings.load();
        assertEquals(5, settings.limit);
        assertEquals("crafti", settings.name);

        Path file = dir.resolve("test.yml");
        assertEquals(Map.of("bots", Map.of("limit", 5), "name", "crafti"), new Yaml().load(Files.readString(file)));

        // Only limit is changed, so name must keep the value read from the file.
        Files.writeString(file, Files.readString(file).replace("limit: 5", "limit: 9"));
        TestSettings changed = new TestSettings(dir);
        changed.load();
        assertEquals(9, changed.limit);
        assertEquals("crafti", changed.name);
    }

}
