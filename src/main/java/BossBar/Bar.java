/*
 * Keeps the boss bars shown to each player, indexed by player and by a bar id from 1 to 6, and
 * sends them as prebuilt packets. Each id is either static, with one PlayerBar per player, or
 * animated, with a list of PlayerBar frames per player and a per-player frame index that a
 * repeating task for that id advances. getBossBar picks the packet to show from these maps, and
 * sendBar and removeBar send the spawn or remove packets for all six ids. Callers fill the maps
 * through the set methods before sending, and clear or clearPlayer drop the state.
 */
package BossBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Bar {

    /**
     * Per id, whether the animated frames rather than the static bar are used.
     */
    private Map<Integer, Boolean> animatedText = new HashMap<>();
    /**
     * Per id, the frame delay in seconds; the timer period is twenty times this, in ticks.
     */
    private Map<Integer, Integer> runningDelay = new HashMap<>();
    /**
     * Per player and id, the index into that player's frame list of the frame currently shown.
     */
    private Map<Player, Map<Integer, Integer>> runningId = new HashMap<>();
    /**
     * Per player and id, the frames in the order they were added.
     */
    private Map<Player, Map<Integer, List<PlayerBar>>> animatedPlayerBars = new HashMap<>();
    private Map<Player, Map<Integer, PlayerBar>> playerBars = new HashMap<>();
    /**
     * Holds at most one repeating task per id, because a task is only created when the id has
     * none.
     */
    private Map<Integer, BukkitRunnable> timers = new HashMap<>();

    /**
     * Sends remove packets to every online player but leaves the maps as they are, so the same
     * bars can be sent again.
     */
    public void destroy(){
        for(Player player : Bukkit.getOnlinePlayers()){
            removeBar(player);
        }
    }

    /**
     * A second call for the same player and id replaces the earlier bar.
     */
    public void setDefaultBar(Player player, int id, String text, FileConfiguration fileConfiguration){
        if (!playerBars.containsKey(player)){
            playerBars.put(player, new HashMap<>());
        }
        PlayerBar playerBar = new PlayerBar(player, fileConfiguration);
        playerBar.loadPackets(text);
        playerBars.get(player).put(id, playerBar);
    }

    /**
     * Each call appends one frame, so calling again for the same player and id adds to the
     * existing frames instead of replacing them.
     */
    public void setAnimatedBar(Player player, int id, String text, FileConfiguration fileConfiguration){
        if (!animatedPlayerBars.containsKey(player)){
            animatedPlayerBars.put(player, new HashMap<>());
        }
        if (!animatedPlayerBars.get(player).containsKey(id)){
            animatedPlayerBars.get(player).put(id, new ArrayList<>());
        }
        PlayerBar playerBar = new PlayerBar(player, fileConfiguration);
        playerBar.loadPackets(text);
        animatedPlayerBars.get(player).get(id).add(playerBar);
    }

    /**
     * Uses the animated frame at the player's current index when the id is flagged animated and
     * the player has entries in both animated maps; otherwise it uses the static bar; it returns
     * null when neither applies, which sendBar skips.
     */
    public Object getBossBar(Player player, int id) {
        if (animatedText.containsKey(id) &&
                animatedPlayerBars.containsKey(player) &&
                runningId.containsKey(player) &&
                animatedText.get(id)) {
            return animatedPlayerBars.get(player).get(id).get(runningId.get(player).get(id)).getSpawnPacket();
        }else if(playerBars.containsKey(player) && playerBars.get(player).containsKey(id)){
            return playerBars.get(player).get(id).getSpawnPacket();
        }
        return null;
    }

    /**
     * Frame indexes start at 0 only for players who are online now and have no index for the id,
     * so indexes already set survive. The timer is only created when value is true, and if one
     * already runs for the id, it keeps the period from the first delay; for example, a delay of 5
     * gives 100 ticks.
     */
    public void setAnimatedTextEnabled(int id, int delay, boolean value) {
        animatedText.put(id, value);
        runningDelay.put(id, delay);
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!runningId.containsKey(player)) {
                runningId.put(player, new HashMap<>());
            }
            if (!runningId.get(player).containsKey(id)) {
                runningId.get(player).put(id, 0);
            }
        }
        if (value && !timers.containsKey(id)) {
            timers.put(id, new BukkitRunnable() {
                public void run() {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        if (animatedPlayerBars.containsKey(player) && runningId.containsKey(player)) {
                            // All bars for the player are removed before the index moves, since
                            // removeBar looks up the frame by the current index.
                            removeBar(player);
                            int size = animatedPlayerBars.get(player).get(id).size();
                            int currentId = runningId.get(player).get(id);
                            // Wraps to the first frame: with 3 frames, index 2 becomes 3 and is
                            // reset to 0.
                            currentId++;
                            if (currentId >= size) {
                                currentId = 0;
                            }
                            runningId.get(player).put(id, currentId);
                            // Rebuilds the packets of every frame of every id for the player, so
                            // placeholders in the text are evaluated again before sending.
                            for(List<PlayerBar> animatedPlayerBarList : animatedPlayerBars.get(player).values()){
                                for(PlayerBar animatedPlayerBar : animatedPlayerBarList){
                                    animatedPlayerBar.reloadPackets();
                                }
                            }
                            sendBar(player);
                        }
                    }
                }
            });
            timers.get(id).runTaskTimer(Main.getInstance(), 0, 20 * runningDelay.get(id));
        }
    }

    public void sendBar(Player player) {
        // Ids run over the fixed range 1 to 6, matching the six bar files ConfigManager reads.
        for(int id = 1; id <= 6; id++){
            Object packet = getBossBar(player, id);
            if (packet != null) {
                ReflectionUtil.sendPacket(player, packet);
            }
        }
    }

    public void removeBar(Player player) {
        // For each id, both the current animated frame and the static bar get a remove packet when
        // they are present.
        for(int id = 1; id <= 6; id++) {
            if (animatedText.containsKey(id) &&
                    animatedPlayerBars.containsKey(player) &&
                    runningId.containsKey(player) &&
                    animatedText.get(id)) {
                Object packet = animatedPlayerBars.get(player).get(id).get(runningId.get(player).get(id)).getRemovePacket();
                if (packet != null) {
                    ReflectionUtil.sendPacket(player, packet);
                }
            }
            if (playerBars.containsKey(player) && playerBars.get(player).containsKey(id)) {
                Object packet = playerBars.get(player).get(id).getRemovePacket();
                if (packet != null) {
                    ReflectionUtil.sendPacket(player, packet);
                }
            }
        }
    }
    /**
     * Cancels every timer before replacing the maps, so no task keeps working on the old state.
     */
    public void clear(){
        for (BukkitRunnable timer : timers.values()) {
            timer.cancel();
        }
        timers = new HashMap<>();
        animatedPlayerBars = new HashMap<>();
        playerBars = new HashMap<>();
        animatedText = new HashMap<>();
        runningDelay = new HashMap<>();
        runningId = new HashMap<>();
    }

    /**
     * Removes the player's bars first, while their packets are still in the maps, then drops the
     * player's entries; per-id flags, delays and timers stay.
     */
    public void clearPlayer(Player player){
        removeBar(player);
        if(animatedPlayerBars.containsKey(player)){
            animatedPlayerBars.remove(player);
        }
        if(playerBars.containsKey(player)){
            playerBars.remove(player);
        }
        if(runningId.containsKey(player)){
            runningId.remove(player);
        }
    }
}
