package net.raldenix.craftibots.commands.sub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.actions.BotActionType;
import net.raldenix.craftibots.bots.actions.executor.BotActionExecutorPayload;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.commands.SystemCommand;
import net.raldenix.craftibots.configuration.ConfigurationSection;
import net.raldenix.craftibots.global.Constants;
import net.raldenix.craftibots.util.ConfigUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Runs one BotActionType on the first active bot whose username exactly equals the first argument,
 * with case counting.
 */
public class CommandExecute extends SystemCommand {
    public CommandExecute(CraftiBots system) {
        super(system, "execute");
    }

    @Override
    public void onCommand(String label, String[] args) {
        if (args.length < 2) {
            getLogger().warn("Invalid usage, use `execute <bot> <action> [payload]`");
            getLogger().warn("Payload must be JSON.");
            return;
        }

        // If no bot matches, the command returns without logging anything.
        for (ActiveBot activeBot : system.getBotsHandler().getActiveBots()) {
            if (!activeBot.getBotInfo().getUsername().equals(args[0])) continue;

            String username = activeBot.getBotInfo().getUsername();

            try {
                // Upper-casing with Locale.ROOT keeps locale casing rules, such as the Turkish
                // dotted i, from changing the constant name.
                BotActionType action = BotActionType.valueOf(args[1].toUpperCase(Locale.ROOT));

                if (args.length == 2) {
                    action.run(activeBot, null);
                    getLogger().info("[Action Executor] {} performed a {} action", username, action.name());
                    return;
                }

                // The handler split the line on spaces, so the payload is joined back with single
                // spaces. For example, {"a": 1} arrives as two arguments and is rebuilt.
                String payloadString = StringUtils.join(Arrays.copyOfRange(args, 2, args.length), " ");
                // Malformed JSON makes Gson throw a JsonSyntaxException. This is not an
                // IllegalArgumentException, so it passes to the caller.
                JsonElement payloadElement = JsonParser.parseString(payloadString);

                if (!(payloadElement instanceof JsonObject object)) {
                    getLogger().warn("\"{}\" is not a json object", payloadString);
                    return;
                }

                // Deserializing to Map makes Gson read every JSON number as a Double, so 5 becomes
                // 5.0.
                ConfigurationSection configurationSection = ConfigUtil.toConfigurationSection(Constants.GSON.fromJson(object, Map.class));

                BotActionExecutorPayload payload = action.createPayload(configurationSection);

                action.run(activeBot, payload);

                getLogger().info("[Action Executor] {} performed a {} action with payload: {}", username, action.name(), payloadString);
            } catch (IllegalArgumentException ignored) {
                getLogger().warn("\"{}\" is not an action type, use one of the following: {}", args[1], Arrays.asList(BotActionType.values()));
            }

            return;
        }
    }
}
