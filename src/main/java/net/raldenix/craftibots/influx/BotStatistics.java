/*
 * Fills one statistics point with counts read from the bot and group handlers of the CraftiBots
 * instance it was given. Alongside the overall totals, it writes per-definition and per-group
 * counts of running bots, keyed by file name.
 */
package net.raldenix.craftibots.influx;

import java.util.HashMap;
import java.util.Map;

import me.imspooks.influxstatistics.StatisticPoint;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.bots.api.Bot;
import net.raldenix.craftibots.groups.api.Group;

public class BotStatistics extends StatisticPoint {

    private final CraftiBots system;

    public BotStatistics(CraftiBots system) {
        this.system = system;
    }

    @Override
    public void preUpload() {
        // Counts enabled bot definitions, running or not; the next three keys count running bots,
        // with online and offline split by isConnected.
        this.addValue("bots-total", this.system.getBotsHandler().getBots().stream().filter(Bot::isEnabled).count());
        this.addValue("bots-active-total", this.system.getBotsHandler().getActiveBots().size());
        this.addValue("bots-online-total", this.system.getBotsHandler().getActiveBots().stream().filter(ActiveBot::isConnected).count());
        this.addValue("bots-offline-total", this.system.getBotsHandler().getActiveBots().stream().filter(bot -> !bot.isConnected()).count());

        // With two bots running definition A and one running B, this writes bot-A-active-total = 2
        // and bot-B-active-total = 1. A definition with no running bot gets no key.
        Map<Bot, Integer> bots = new HashMap<>();
        for (ActiveBot activeBot : system.getBotsHandler().getActiveBots()) {
            bots.put(activeBot.getBotInfo(), bots.getOrDefault(activeBot.getBotInfo(), 0) + 1);
        }
        bots.forEach((bot, amount) -> {
            this.addValue("bot-" + bot.getFileName() + "-active-total", amount);
        });
        this.addValue("groups-total", this.system.getGroupsHandler().getGroups().size());

        // Same tally per group; bots without a group are skipped, so a group with no running bot
        // writes no key.
        Map<Group, Integer> groups = new HashMap<>();
        for (ActiveBot activeBot : system.getBotsHandler().getActiveBots()) {
            if (activeBot.getGroup() == null) continue;
            groups.put(activeBot.getGroup(), groups.getOrDefault(activeBot.getGroup(), 0) + 1);
        }
        groups.forEach((group, amount) -> {
            this.addValue("group-" + group.getFileName() + "-active-total", amount);
        });
    }

    @Override
    public String getName() {
        return "CraftiBots";
    }

}
