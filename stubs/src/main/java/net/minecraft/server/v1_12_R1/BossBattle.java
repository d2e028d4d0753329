// Stand-in (stubs/) of the Minecraft server NMS v1_12_R1.
package net.minecraft.server.v1_12_R1;

public abstract class BossBattle {

    private static int count;
    /**
     * Ids count up from 1 here; the real class gives each bar a random UUID.
     */
    final int id = ++count;
    final IChatBaseComponent title;
    final BarColor color;
    final BarStyle style;
    float progress;
    boolean createFog, darkenSky, playMusic;

    public BossBattle(IChatBaseComponent title, BarColor color, BarStyle style) {
        this.title = title;
        this.color = color;
        this.style = style;
    }

    public void setProgress(float progress) { this.progress = progress; }

    public void setCreateFog(boolean createFog) { this.createFog = createFog; }

    public void setDarkenSky(boolean darkenSky) { this.darkenSky = darkenSky; }

    public void setPlayMusic(boolean playMusic) { this.playMusic = playMusic; }

    public enum BarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BarStyle { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
