// Stand-in for a Minecraft server, which is not rebuilt here: it speaks the wire of the MCProtocolLib stand-in
// in stubs/, prints what each bot does, and serves a player inventory and one menu, so that CraftiBots' bots can run.
package standin;

import com.github.steveice10.mc.protocol.data.game.entity.metadata.ItemStack;
import com.github.steveice10.mc.protocol.data.game.inventory.ContainerType;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.ClientboundLoginPacket;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundContainerClosePacket;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundContainerSetContentPacket;
import com.github.steveice10.mc.protocol.packet.ingame.clientbound.inventory.ClientboundOpenScreenPacket;
import com.github.steveice10.mc.protocol.packet.ingame.serverbound.ServerboundChatPacket;
import com.github.steveice10.mc.protocol.packet.ingame.serverbound.inventory.ServerboundContainerClickPacket;
import com.github.steveice10.packetlib.packet.Packet;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class MinecraftServerStandIn {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 25565;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Minecraft server stand-in listening on 127.0.0.1:" + port);
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            }
        }
    }

    private static void serve(Socket socket) {
        String name = "?";
        Map<Integer, ItemStack[]> containers = new HashMap<>();
        Map<Integer, Integer> states = new HashMap<>();
        int state = 0;
        try (socket; ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            name = (String) in.readObject();
            out.writeObject(new ClientboundLoginPacket());
            ItemStack[] inventory = new ItemStack[46];
            inventory[36] = new ItemStack(1, 64);
            containers.put(0, inventory);
            states.put(0, ++state);
            out.writeObject(new ClientboundContainerSetContentPacket(0, state, inventory));
            out.flush();
            System.out.println(name + " joined");
            while (true) {
                Packet packet = (Packet) in.readObject();
                if (packet instanceof ServerboundChatPacket chat) {
                    System.out.println(name + " chat: " + chat.getMessage());
                    if (chat.getMessage().equals("/menu")) {
                        ItemStack[] menu = new ItemStack[27];
                        menu[11] = new ItemStack(264, 1);
                        menu[13] = new ItemStack(276, 1);
                        menu[15] = new ItemStack(388, 16);
                        containers.put(1, menu);
                        states.put(1, ++state);
                        out.writeObject(new ClientboundOpenScreenPacket(1, ContainerType.GENERIC_9X3, "Menu"));
                        out.writeObject(new ClientboundContainerSetContentPacket(1, state, menu));
                    }
                } else if (packet instanceof ServerboundContainerClickPacket click) {
                    ItemStack[] items = containers.get(click.getContainerId());
                    ItemStack item = items != null && click.getSlot() >= 0 && click.getSlot() < items.length ? items[click.getSlot()] : null;
                    // A stale state id is only printed and the click is otherwise handled like any
                    // other, whereas a vanilla Minecraft server still applies the click but then
                    // resends the full container contents.
                    boolean stale = !Integer.valueOf(click.getStateId()).equals(states.get(click.getContainerId()));
                    System.out.println(name + " clicked slot " + click.getSlot() + " of container " + click.getContainerId()
                            + " with state " + click.getStateId() + ": " + (item == null ? "nothing" : item) + (stale ? " stale" : ""));
                    // Any click, in any container, closes the open menu here, while a vanilla
                    // Minecraft server leaves a screen open until the player closes it.
                    if (containers.remove(1) != null) {
                        states.remove(1);
                        out.writeObject(new ClientboundContainerClosePacket(1));
                    }
                } else {
                    System.out.println(name + " sent " + packet.getClass().getSimpleName());
                }
                out.reset();
                out.flush();
            }
        } catch (IOException | ClassNotFoundException e) {
            System.out.println(name + " left");
        }
    }

}
