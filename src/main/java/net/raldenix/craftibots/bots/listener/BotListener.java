package net.raldenix.craftibots.bots.listener;

/**
 * A listener of bot events: each of its methods marked {@link EventHandler} gets the events of its parameter's type.
 */
public abstract class BotListener {
}
