// Stand-in (stubs/) of the Minecraft server NMS v1_12_R1.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
