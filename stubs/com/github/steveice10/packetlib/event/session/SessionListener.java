// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.packetlib.event.session;

import com.github.steveice10.packetlib.Session;
import com.github.steveice10.packetlib.packet.Packet;

public interface SessionListener {

    void packetReceived(Session session, Packet packet);

    void disconnected(DisconnectedEvent event);

}
