package net.raldenix.craftibots.bots.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;

import net.raldenix.craftibots.ProgramProcess;
import net.raldenix.craftibots.util.ConfigUtil;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BotActionTypeTest {

    @Test
    void eachTypeReadsItsPayloadFromTheSection() {
        assertEquals(new BotActionType.Chat("hi"), BotActionType.CHAT.createPayload(ConfigUtil.toConfigurationSection(Map.of("message", "hi"))));
        // The slot comes as the double 13.0 and must still read as the int 13.
        assertEquals(new BotActionType.Click(13), BotActionType.CLICK.createPayload(ConfigUtil.toConfigurationSection(Map.of("slot", 13.0))));
        assertEquals(new BotActionType.Delay(500), BotActionType.DELAY.createPayload(ConfigUtil.toConfigurationSection(Map.of("ms", 500))));
        // DISCONNECT carries no payload and gives null.
        assertNull(BotActionType.DISCONNECT.createPayload(ConfigUtil.toConfigurationSection(Map.of())));
    }

    @Test
    void executeAndExecuteFileRunOnTheServer(@TempDir Path dir) throws Exception {
        try (ProgramProcess server = ProgramProcess.standIn(dir, "[]", "example")) {
            try (ProgramProcess program = new ProgramProcess(dir, "Bootstrap")) {
                program.await("Bot example joined");

                program.type("executefile example example.yaml");
                server.await("example chat: /menu");
                String click = server.await("example clicked slot 13");
                // The click must carry the container id 1 and state 2 the server sent.
                assertTrue(click.contains("of container 1 with state 2"), click);
                assertFalse(click.endsWith("stale"), click);

                program.type("executefile example nope.yaml");
                program.await("\"nope.yaml\" doesn't exist");
                // A JSON array is refused: a payload must be an object.
                program.type("execute example chat [1]");
                program.await("\"[1]\" is not a json object");

                program.type("execute example chat {\"message\": \"hi there\"}");
                server.await("example chat: hi there");
                // disconnect is given no JSON at all.
                program.type("execute example disconnect");
                server.await("example left");

                program.type("stop");
                assertEquals(0, program.exitCode());
            }
        }
    }

}
