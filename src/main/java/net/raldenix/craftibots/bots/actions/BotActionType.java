/*
 * Each constant reads its own payload from a configuration section and executes it against a bot:
 * CHAT sends a message, CLICK clicks a slot in the open container or the bot's own inventory,
 * DELAY sleeps the calling thread, and DISCONNECT ends the session.
 */
package net.raldenix.craftibots.bots.actions;

import com.github.steveice10.mc.protocol.packet.ingame.serverbound.ServerboundChatPacket;
import com.github.steveice10.mc.protocol.packet.ingame.serverbound.inventory.ServerboundContainerClickPacket;

import java.util.Map;
import java.util.Objects;

import net.raldenix.craftibots.bots.actions.executor.BotActionExecutorPayload;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.configuration.ConfigurationSection;
import net.raldenix.craftibots.minecraft.inventory.Inventory;
import net.raldenix.craftibots.util.ConfigUtil;

/**
 * What a bot can be told to do. A null payload runs the action with the defaults of an empty section.
 */
public enum BotActionType {
    CHAT {
        @Override
        public BotActionExecutorPayload createPayload(ConfigurationSection section) {
            return new Chat(section.getString("message", ""));
        }

        @Override
        void execute(ActiveBot activeBot, BotActionExecutorPayload payload) {
            activeBot.getClient().send(new ServerboundChatPacket(((Chat) payload).message()));
        }
    },
    CLICK {
        @Override
        public BotActionExecutorPayload createPayload(ConfigurationSection section) {
            // A missing or non-numeric slot clicks slot 0.
            return new Click(section.getInt("slot", 0));
        }

        @Override
        void execute(ActiveBot activeBot, BotActionExecutorPayload payload) {
            // The open container when one is set, otherwise the bot's own inventory with id 0; the
            // click sends back the state id last stored on it.
            Inventory inventory = Objects.requireNonNullElse(activeBot.getEntity().getOpenInventory(), activeBot.getEntity().getInventory());
            activeBot.getClient().send(new ServerboundContainerClickPacket(inventory.getId(), inventory.getStateId(), ((Click) payload).slot()));
        }
    },
    DELAY {
        @Override
        public BotActionExecutorPayload createPayload(ConfigurationSection section) {
            return new Delay(section.getInt("ms", 0));
        }

        @Override
        void execute(ActiveBot activeBot, BotActionExecutorPayload payload) {
            try {
                // Blocks the thread that runs the actions, so later actions in the same list wait;
                // a negative ms makes Thread.sleep throw IllegalArgumentException.
                Thread.sleep(((Delay) payload).ms());
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set, so the caller can still see it; any later DELAY in
                // the same run then returns at once.
                Thread.currentThread().interrupt();
            }
        }
    },
    DISCONNECT {
        @Override
        public BotActionExecutorPayload createPayload(ConfigurationSection section) {
            // With no payload, run calls this again with an empty section and still gets null,
            // which execute ignores.
            return null;
        }

        @Override
        void execute(ActiveBot activeBot, BotActionExecutorPayload payload) {
            activeBot.disconnect();
        }
    };

    public abstract BotActionExecutorPayload createPayload(ConfigurationSection section);

    abstract void execute(ActiveBot activeBot, BotActionExecutorPayload payload);

    public void run(ActiveBot activeBot, BotActionExecutorPayload payload) {
        // For example, CLICK given null clicks slot 0, and CHAT given null sends an empty message.
        execute(activeBot, payload != null ? payload : createPayload(ConfigUtil.toConfigurationSection(Map.of())));
    }

    record Chat(String message) implements BotActionExecutorPayload {
    }

    record Click(int slot) implements BotActionExecutorPayload {
    }

    record Delay(int ms) implements BotActionExecutorPayload {
    }
}
