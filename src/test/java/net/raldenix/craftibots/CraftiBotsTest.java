package net.raldenix.craftibots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CraftiBotsTest {

    @TempDir
    Path dir;

    @Test
    void botsJoinRunTheGroupActionsAndLeaveOnStop() throws Exception {
        // Only the bot named "off" is written as disabled, so it must never join.
        try (ProgramProcess server = ProgramProcess.standIn(dir, "[{type: chat, message: hello from the group}]", "bot", "off")) {
            try (ProgramProcess program = new ProgramProcess(dir, "Bootstrap")) {
                server.await("bot joined");
                server.await("bot chat: hello from the group");

                program.type("stop");
                assertEquals(0, program.exitCode());
                server.await("bot left");
                assertFalse(server.output().contains("off joined"));
            }
        }
    }

    @Test
    void deletesLogsOlderThanTheSettingAtStart() throws Exception {
        Path logs = Files.createDirectories(dir.resolve("logs"));
        // Named by date, so the 30-day-old log falls past the setting and today's does not; at
        // 2048 bytes each, one deletion reads 2.0 KiB.
        Path old = Files.write(logs.resolve(LocalDate.now().minusDays(30) + "-1.log.gz"), new byte[2048]);
        Path recent = Files.write(logs.resolve(LocalDate.now() + "-1.log.gz"), new byte[2048]);
        Files.createDirectories(dir.resolve("groups"));
        Files.writeString(dir.resolve("groups/none.yaml"), "name: none\n");

        try (ProgramProcess program = new ProgramProcess(dir, "Bootstrap")) {
            program.await("Deleted 1 logs worth of 2.0 KiB");
            program.type("stop");
            assertEquals(0, program.exitCode());
        }
        assertFalse(Files.exists(old));
        assertTrue(Files.exists(recent));
    }

}
