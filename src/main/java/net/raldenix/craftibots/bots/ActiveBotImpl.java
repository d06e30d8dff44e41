/*
 * Wraps one bot's session with the server of one group. The constructor builds the TCP session
 * from the group's ServerInfo and registers a listener, but the caller must connect it through
 * getClient().connect(). Each received packet goes to the handler's callEvent, and the login
 * packet also hands the group's actions to Scheduler.runAsync. On disconnect the listener removes
 * this bot from its group and from the handler's active list, undoing what
 * BotsHandlerImpl.startBots added.
 */
package net.raldenix.craftibots.bots;

import com.github.steveice10.mc.protocol.MinecraftProtocol;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.ClientboundLoginPacket;
import com.github.steveice10.packetlib.Session;
import com.github.steveice10.packetlib.event.session.DisconnectedEvent;
import com.github.steveice10.packetlib.event.session.SessionListener;
import com.github.steveice10.packetlib.packet.Packet;
import com.github.steveice10.packetlib.tcp.TcpClientSession;

import net.raldenix.craftibots.CraftiBots;
import net.raldenix.craftibots.bots.actions.BotAction;
import net.raldenix.craftibots.bots.api.ActiveBot;
import net.raldenix.craftibots.bots.api.Bot;
import net.raldenix.craftibots.bots.listener.event.PacketReceiveEvent;
import net.raldenix.craftibots.global.ServerInfo;
import net.raldenix.craftibots.groups.api.Group;
import net.raldenix.craftibots.scheduler.Scheduler;

/**
 * A bot connected to its group's server; it leaves its group and the active bots when the connection ends.
 */
public class ActiveBotImpl implements ActiveBot {

    private final CraftiBots system;
    private final Bot botInfo;
    private final Group group;
    private final Session client;
    private final BotEntityImpl entity = new BotEntityImpl();

    public ActiveBotImpl(CraftiBots system, BotsHandlerImpl handler, Bot botInfo, Group group) {
        this.system = system;
        this.botInfo = botInfo;
        this.group = group;
        ServerInfo server = group.getServerInfo();
        // The protocol object is given only the username, and the session is created here without
        // connecting.
        this.client = new TcpClientSession(server.server(), server.port(), new MinecraftProtocol(botInfo.getUsername()));

        this.client.addListener(new SessionListener() {
            @Override
            public void packetReceived(Session session, Packet packet) {
                if (CraftiBots.DEBUG) {
                    system.getLogger().info("[Debug] {} received {}", botInfo.getUsername(), packet.getClass().getSimpleName());
                }
                // Every packet, the login packet included, reaches the registered listeners, such
                // as the inventory listener, before the login check below.
                handler.callEvent(new PacketReceiveEvent(ActiveBotImpl.this, packet));

                if (packet instanceof ClientboundLoginPacket) {
                    system.getLogger().info("Bot {} joined {} ({}).", botInfo.getUsername(), group.getName(), server.address());
                    Scheduler.runAsync(() -> {
                        // The actions run in list order inside one task, so a DELAY pauses the
                        // actions after it without holding up the packet listener.
                        for (BotAction action : group.getActions()) action.run(ActiveBotImpl.this);
                    });
                }
            }

            @Override
            public void disconnected(DisconnectedEvent event) {
                system.getLogger().info("Bot {} left {}: {}", botInfo.getUsername(), group.getName(), event.getReason());
                group.removeBot(ActiveBotImpl.this);
                handler.removeActiveBot(ActiveBotImpl.this);
            }
        });
    }

    @Override
    public Session getClient() {
        return client;
    }

    @Override
    public boolean isConnected() {
        return client.isConnected();
    }

    @Override
    public void disconnect() {
        // Goes through the session, so the disconnected callback above still runs and removes this
        // bot.
        client.disconnect("Disconnected");
    }

    @Override
    public Bot getBotInfo() {
        return botInfo;
    }

    @Override
    public Group getGroup() {
        return group;
    }

    @Override
    public BotEntityImpl getEntity() {
        return entity;
    }

}
