/*
 * Holds the spawn and remove packets of one boss bar for one player, built through reflection from
 * server-internal classes. The constructor looks those classes up once for all instances and
 * stores the player, the bar file's settings, and its style and colour. loadPackets sets the text,
 * and reloadPackets builds a new boss battle object and both packets from it, which Bar reads
 * through the getters.
 */
package BossBar;

import java.lang.reflect.Constructor;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PlayerBar {

    /**
     * Shared reflective lookups; initialized only becomes true after both lookups succeed, so a
     * failed lookup is tried again by the next constructor.
     */
    private static Class<?> chatSerializer = null;
    private static Constructor bossBattleConstructor = null;
    private static boolean initialized = false;

    private Player player;
    private FileConfiguration fileConfiguration;
    private Object spawnPacket;
    private Object removePacket;
    private String style;
    private String color;
    private String text;

    public PlayerBar(Player player, FileConfiguration fileConfiguration){

        if(!initialized) {
            try {
                chatSerializer = ReflectionUtil.getNMSClass("IChatBaseComponent$ChatSerializer");
                bossBattleConstructor = ReflectionUtil.getNMSClass("BossBattleServer").getConstructor(ReflectionUtil.getNMSClass("IChatBaseComponent"),
                        ReflectionUtil.getNMSClass("BossBattle$BarColor"), ReflectionUtil.getNMSClass("BossBattle$BarStyle"));
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.player = player;
        this.fileConfiguration = fileConfiguration;
        // Style and colour are fixed here, while progress, fog, sky and music are read from the
        // stored config at each reload.
        this.style = fileConfiguration.getString("Style");
        this.color = fileConfiguration.getString("Color");
    }


    public PlayerBar loadPackets(String text) {
        this.text = text;
        reloadPackets();
        return this;
    }

    public void reloadPackets() {
        try {
            // Placeholders in the text are replaced before & colour codes are translated, and the
            // result is wrapped as a JSON text object. The colour and style names come straight
            // from the bar file; for example, BLUE selects BossBattle$BarColor.BLUE.
            Object bossBattle = bossBattleConstructor.newInstance(chatSerializer.getMethod("a", String.class).invoke(null, "{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getPlaceholderHandler().replace(player, text)) + "\"}"),
                        ReflectionUtil.getEnum(ReflectionUtil.nmsVer() + "BossBattle$BarColor." + color), ReflectionUtil.getEnum(ReflectionUtil.nmsVer() + "BossBattle$BarStyle." + style));
                    // Progress is read as a double and narrowed to float.
                    ReflectionUtil.callMethod(bossBattle, "setProgress", (float) fileConfiguration.getDouble("Progress"));
                    ReflectionUtil.callMethod(bossBattle, "setVisible", false);
                    ReflectionUtil.callMethod(bossBattle, "setCreateFog", fileConfiguration.getBoolean("CreateFog"));
                    ReflectionUtil.callMethod(bossBattle, "setDarkenSky", fileConfiguration.getBoolean("DarkenSky"));
                    ReflectionUtil.callMethod(bossBattle, "setPlayMusic", fileConfiguration.getBoolean("PlayMusic"));
                    Constructor packetConstructor = ReflectionUtil.getNMSClass("PacketPlayOutBoss").getConstructor(
                            ReflectionUtil.getNMSClass("PacketPlayOutBoss$Action"), ReflectionUtil.getNMSClass("BossBattle"));
                    // Both packets wrap the same boss battle object, so the remove packet refers
                    // to the bar that the spawn packet added.
                    spawnPacket = packetConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer() +
                            "PacketPlayOutBoss$Action.ADD"), bossBattle);
                    removePacket = packetConstructor.newInstance(ReflectionUtil.getEnum(ReflectionUtil.nmsVer() +
                            "PacketPlayOutBoss$Action.REMOVE"), bossBattle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getSpawnPacket() {
        return spawnPacket;
    }

    public Object getRemovePacket() {
        return removePacket;
    }
}
