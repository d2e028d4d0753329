// Stand-in (stubs/) of the Minecraft server NMS v1_12_R1.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

    public final List<Packet> sent = new ArrayList<>();
    private final String name;

    public PlayerConnection(String name) { this.name = name; }

    /**
     * Records and prints packets; nothing reaches a client.
     */
    public void sendPacket(Packet packet) {
        sent.add(packet);
        System.out.println(name + " " + packet);
    }
}
