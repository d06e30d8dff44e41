/*
 * Event carrying one packet a bot received, passed to the listener methods that accept it;
 * isPacket also matches subclasses of the given type.
 */
package net.raldenix.craftibots.bots.listener.event;

import com.github.steveice10.packetlib.packet.Packet;

import net.raldenix.craftibots.bots.api.ActiveBot;

public class PacketReceiveEvent {

    private final ActiveBot activeBot;
    private final Packet packet;

    public PacketReceiveEvent(ActiveBot activeBot, Packet packet) {
        this.activeBot = activeBot;
        this.packet = packet;
    }

    public ActiveBot getActiveBot() {
        return activeBot;
    }

    public Packet getPacket() {
        return packet;
    }

    public boolean isPacket(Class<? extends Packet> type) {
        return type.isInstance(packet);
    }

}
