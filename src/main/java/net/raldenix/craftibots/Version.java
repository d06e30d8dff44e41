/*
 * Reads version.properties from the classpath once, in the constructor, and exposes its version
 * and git entries; a missing resource or a read error throws UncheckedIOException from the
 * constructor.
 */
package net.raldenix.craftibots;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class Version {

    private final String version;
    private final String gitVersion;
    private boolean loaded;

    public Version() {
        Properties properties = new Properties();
        try (InputStream stream = getClass().getResourceAsStream("/version.properties")) {
            if (stream == null) throw new IOException("File not found");
            properties.load(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A key absent from the file makes its getter return null.
        this.version = properties.getProperty("version");
        this.gitVersion = properties.getProperty("git");
    }

    public String getVersion() {
        return version;
    }

    public String getGitVersion() {
        return gitVersion;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

}
