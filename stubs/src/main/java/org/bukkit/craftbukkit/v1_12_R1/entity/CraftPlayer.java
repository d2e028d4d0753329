// Stand-in (stubs/) of CraftBukkit v1_12_R1.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

    private final String name;
    private final EntityPlayer handle;
    public String world;

    public CraftPlayer(String name, String world) {
        this.name = name;
        this.world = world;
        this.handle = new EntityPlayer(name);
    }

    public String getName() { return name; }

    /**
     * A new World on each call; CraftBukkit returns one per world.
     */
    public World getWorld() { return () -> world; }

    public EntityPlayer getHandle() { return handle; }
}
