import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class ClanLevelLegacyTest {

    @Test
    @SuppressWarnings("unchecked")
    void printsTheLevelsAsYaml() {
        // System.out is swapped so what main prints can be parsed as YAML; the finally puts it
        // back even when main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ClanLevelLegacy.main(new String[0]);
        } finally {
            System.setOut(out);
        }

        Map<String, Map<String, Object>> levels = new Yaml().load(printed.toString());
        assertEquals(25, levels.size());
        assertEquals(Map.of("money", 240096, "exp", 53500, "rubies", 0), levels.get("level-25").get("costs"));
        assertEquals("PURPLE", levels.get("level-25").get("clan-tag-color"));
        assertEquals(0, levels.get("level-1").get("reward-rubies"));
        assertEquals(15, levels.get("level-2").get("reward-rubies"));
    }

}
