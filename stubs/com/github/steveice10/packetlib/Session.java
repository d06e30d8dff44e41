// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.packetlib;

import com.github.steveice10.packetlib.event.session.SessionListener;
import com.github.steveice10.packetlib.packet.Packet;

public interface Session {

    void connect();

    void disconnect(String reason);

    boolean isConnected();

    void send(Packet packet);

    void addListener(SessionListener listener);

}
