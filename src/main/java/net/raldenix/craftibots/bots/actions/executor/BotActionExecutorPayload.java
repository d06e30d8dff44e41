package net.raldenix.craftibots.bots.actions.executor;

/**
 * What an action is run with, read from the rest of its section.
 */
public interface BotActionExecutorPayload {
}
