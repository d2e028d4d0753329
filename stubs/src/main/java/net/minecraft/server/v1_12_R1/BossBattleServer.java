// Stand-in (stubs/) of the Minecraft server NMS v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class BossBattleServer extends BossBattle {

    public BossBattleServer(IChatBaseComponent title, BarColor color, BarStyle style) { super(title, color, style); }

    // the stand-in keeps no viewers of a bar: the plugin sends its packets itself
    public void setVisible(boolean visible) {}
}
