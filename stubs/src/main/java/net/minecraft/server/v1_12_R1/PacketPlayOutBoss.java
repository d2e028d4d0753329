// Stand-in (stubs/) of the Minecraft server NMS v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutBoss implements Packet {

    private final String line;

    public PacketPlayOutBoss(Action action, BossBattle battle) {
        line = action + " " + battle.id + (action == Action.REMOVE ? "" : " \"" + battle.title.text + "\" " + battle.color + " "
                + battle.style + " " + battle.progress + " createFog=" + battle.createFog + " darkenSky=" + battle.darkenSky
                + " playMusic=" + battle.playMusic);
    }

    public String toString() { return line; }

    /**
     * The real enum also has update actions, absent here.
     */
    public enum Action { ADD, REMOVE }
}
