// Stand-in (stubs/) of the Minecraft server NMS v1_12_R1.
package net.minecraft.server.v1_12_R1;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {

    final String text;

    IChatBaseComponent(String text) { this.text = text; }

    public static class ChatSerializer {

        // JSON is read as YAML, of which it is a part
        public static IChatBaseComponent a(String json) {
            Map<String, String> map = new Yaml().load(json);
            // Only the top-level text is kept; the game keeps the component's styling too.
            return new IChatBaseComponent(map.get("text"));
        }
    }
}
