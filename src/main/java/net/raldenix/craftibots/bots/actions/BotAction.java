/*
 * Pairs an action type with the payload built once from its configuration section; load matches
 * the type name case-insensitively and run delegates to that type.
 */
package net.raldenix.craftibots.bots.actions;

import java.util.Locale;

import net.raldenix.craftibots.bots.actions.executor.BotActionExecutorPayload;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.configuration.ConfigurationSection;

public class BotAction {

    private final BotActionType type;
    private final BotActionExecutorPayload payload;

    public BotAction(BotActionType type, BotActionExecutorPayload payload) {
        this.type = type;
        this.payload = payload;
    }

    public static BotAction load(ConfigurationSection section) {
        // An unknown type name throws IllegalArgumentException, and a missing one throws
        // NullPointerException.
        BotActionType type = BotActionType.valueOf(section.getString("type").toUpperCase(Locale.ROOT));
        return new BotAction(type, type.createPayload(section));
    }

    public void run(ActiveBot activeBot) {
        type.run(activeBot, payload);
    }

}
