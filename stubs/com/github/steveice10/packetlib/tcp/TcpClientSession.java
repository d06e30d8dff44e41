// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.packetlib.tcp;

import com.github.steveice10.mc.protocol.MinecraftProtocol;
import com.github.steveice10.packetlib.Session;
import com.github.steveice10.packetlib.event.session.DisconnectedEvent;
import com.github.steveice10.packetlib.event.session.SessionListener;
import com.github.steveice10.packetlib.packet.Packet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A client connection over TCP: the username first, then packets as serialized objects both ways.
 * A reader thread hands each packet to the listeners; they hear once when the connection ends or can't be made.
 */
public class TcpClientSession implements Session {

    private final String host;
    private final int port;
    private final MinecraftProtocol protocol;
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean ended = new AtomicBoolean();

    private volatile Socket socket;
    private volatile ObjectOutputStream out;
    private volatile String reason;

    public TcpClientSession(String host, int port, MinecraftProtocol protocol) {
        this.host = host;
        this.port = port;
        this.protocol = protocol;
    }

    @Override
    public void connect() {
        try {
            socket = new Socket(host, port);
            out = new ObjectOutputStream(socket.getOutputStream());
            // This stub sends the username and then Java-serialized packets, unlike MCProtocolLib,
            // which runs the Minecraft login and packet encoding over Netty.
            out.writeObject(protocol.getUsername());
            out.flush();
        } catch (IOException e) {
            disconnect("Could not connect to " + host + ":" + port + ": " + e.getMessage());
            return;
        }
        Thread reader = new Thread(this::read, "Session reader - " + protocol.getUsername());
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        try {
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            while (true) {
                Packet packet = (Packet) in.readObject();
                for (SessionListener listener : listeners) listener.packetReceived(this, packet);
            }
        } catch (IOException | ClassNotFoundException e) {
            disconnect("Connection closed");
        }
    }

    @Override
    public void disconnect(String reason) {
        if (this.reason == null) this.reason = reason;
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        if (ended.compareAndSet(false, true)) {
            DisconnectedEvent event = new DisconnectedEvent(this.reason);
            for (SessionListener listener : listeners) listener.disconnected(event);
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && !socket.isClosed() && !ended.get();
    }

    @Override
    public void send(Packet packet) {
        try {
            synchronized (out) {
                out.writeObject(packet);
                out.reset();
                out.flush();
            }
        } catch (IOException e) {
            disconnect("Could not send: " + e.getMessage());
        }
    }

    @Override
    public void addListener(SessionListener listener) {
        listeners.add(listener);
    }

}
