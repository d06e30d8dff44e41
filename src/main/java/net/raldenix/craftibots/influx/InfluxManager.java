/*
 * Reads influx.yaml from the plugin root, first copying the bundled example there if it is absent.
 * When the file enables it, an InfluxStatistics client connects and a repeating task uploads
 * BotStatistics every ten seconds. The run flag is shared by that task and close(), and both hold
 * its monitor. Closing therefore waits for any upload in progress, and the next tick sees false
 * and cancels itself before the client is used again.
 */
package net.raldenix.craftibots.influx;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.imspooks.influxstatistics.InfluxStatistics;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.configuration.polar.CraftiConfig;
import net.raldenix.craftibots.scheduler.CraftiRunnable;
import net.raldenix.craftibots.scheduler.Scheduler;

public class InfluxManager implements Closeable {

    private final CraftiBots system;

    private InfluxStatistics statistics;

    /**
     * Atomic and also used as the monitor; it stays false unless the enabled branch starts the
     * upload task.
     */
    private final AtomicBoolean run = new AtomicBoolean(false);

    public InfluxManager(CraftiBots system) throws IOException {
        this.system = system;

        Path path = this.system.getRoot().resolve("influx.yaml");
        if (!Files.exists(path)) {
            try (InputStream stream = getClass().getResourceAsStream("/influx.yaml")) {
                // A missing bundled resource aborts construction with IOException instead of
                // writing an empty file.
                if (stream == null) throw new IOException("File not found");
                Files.write(path, stream.readAllBytes());
            }
            this.system.getLogger().info("No influx settings found, creating an example.");
        }

        CraftiConfig config = new CraftiConfig(path);

        // When disabled, statistics stays null and nothing is scheduled, which is why close()
        // checks for null.
        if (config.getBoolean("enabled")) {
            String host = config.getString("host");
            String username = config.getString("username");
            String password = config.getString("password");
            String database = config.getString("database");

            String tagKey = "craftibots-instance";
            Map<String, String> tags = new HashMap<>();
            for (String s : config.getStringList("tags")) {
                tags.put(tagKey, s);
            }
            // With no tags configured, the instance tag falls back to dev.
            if (tags.isEmpty()) tags.put(tagKey, "dev");

            this.statistics = new InfluxStatistics(tags);
            this.statistics.addStatistic(new BotStatistics(system));

            this.statistics.connect(host, username, password, database);

            // Set before scheduling so the first tick does not cancel the task it belongs to.
            this.run.set(true);

            Scheduler.schedule(new CraftiRunnable() {
                @Override
                public void run() {
                    synchronized (run) {
                        if (!run.get()) {
                            this.cancel();
                            return;
                        }
                        long ms = statistics.upload();
                        system.getLogger().info("Sending influx statistics took " + ms + " ms.");
                    }
                }
            }, 10, 10, TimeUnit.SECONDS);
        }
    }

    @Override
    public void close() {
        synchronized (this.run) {
            this.run.set(false);
        }
        if (this.statistics != null) {
            this.statistics.close();
        }
    }

}
