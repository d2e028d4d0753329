/*
 * Reaches the server's version-named internals by reflection: the NMS package comes from the
 * server class's package, classes, enum constants and methods are found by name, and packets go
 * out through the player's connection.
 */
package BossBar;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReflectionUtil {

    public static String nmsVer() {
        String name = Bukkit.getServer().getClass().getPackage().getName();
        // For a server class in org.bukkit.craftbukkit.v1_12_R1 this yields
        // net.minecraft.server.v1_12_R1 with a trailing dot.
        return "net.minecraft.server." + name.substring(name.lastIndexOf('.') + 1) + ".";
    }

    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName(nmsVer() + name);
    }

    @SuppressWarnings("unchecked")
    public static Object getEnum(String name) throws ClassNotFoundException {
        // Text after the last dot is the constant, so a nested enum needs its $ name, and a name
        // with no dot throws.
        int dot = name.lastIndexOf('.');
        return Enum.valueOf((Class<Enum>) Class.forName(name.substring(0, dot)), name.substring(dot + 1));
    }

    public static Object callMethod(Object object, String name, Object... args) throws Exception {
        for (Method method : object.getClass().getMethods()) {
            // The first method matching the name and argument count is invoked; parameter types
            // are never compared.
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(object, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static void sendPacket(Player player, Object packet) {
        try {
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
