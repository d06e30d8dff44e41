package net.raldenix.craftibots.influx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.raldenix.craftibots.ProgramProcess;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Needs influxd on 127.0.0.1:8086, which .ci/run starts; elsewhere it is skipped when none answers.
 */
class InfluxManagerTest {

    private static final String INFLUX = "http://127.0.0.1:8086";

    private static String get(String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(INFLUX + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    void sendsTheBotStatisticsToInflux(@TempDir Path dir) throws Exception {
        boolean running;
        try {
            get("/ping");
            running = true;
        } catch (java.io.IOException e) {
            running = false;
        }
        // Skipped only when no influxd answers and CI is unset; on CI a missing server fails the
        // test instead.
        assumeTrue(running || System.getenv("CI") != null, "no influxd on " + INFLUX);

        // A fresh database per run, so rows of earlier runs can't match.
        String database = "craftibots_test_" + System.nanoTime();
        Files.writeString(dir.resolve("influx.yaml"), "enabled: true\nhost: " + INFLUX + "\nusername: craftibots\npassword: craftibots\ndatabase: " + database + "\ntags: [test]\n");
        try (ProgramProcess server = ProgramProcess.standIn(dir, "[]", "example")) {
            try (ProgramProcess program = new ProgramProcess(dir, "Bootstrap")) {
                server.await("example joined");
                // Waits for an upload after the bot joined, so the counts include it.
                program.await("Sending influx statistics took");
                program.type("stop");
                assertEquals(0, program.exitCode());
            }
        }

        String result = get("/query?db=" + database + "&q=" + URLEncoder.encode("SELECT * FROM CraftiBots", StandardCharsets.UTF_8));
        // InfluxDB lists time first, then the fields and tags sorted by name.
        assertTrue(result.contains("\"columns\":[\"time\",\"bot-example-active-total\",\"bots-active-total\",\"bots-offline-total\",\"bots-online-total\","
                + "\"bots-total\",\"craftibots-instance\",\"group-test-active-total\",\"groups-total\"]"), result);
        // In column order: one active bot example, one active, none offline, one online, one bot,
        // instance tag test, one active in group test, one group.
        assertTrue(result.contains(",1,1,0,1,1,\"test\",1,1]"), result);
    }

}
