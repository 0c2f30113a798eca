// Stand-in for Minecraft's Component, in English.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;

public record Component(String text, Object[] args, List<Component> siblings, ChatFormatting style) {
    private static final Map<Object, Object> LANGUAGE = new HashMap<>();

    static {
        for (var mod : FabricLoader.getInstance().getAllMods()) {
            var in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in), Map.class));
        }
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args, new ArrayList<>(), null); }
    public static Component literal(String text) { return new Component(text, null, new ArrayList<>(), null); }
    public static Component empty() { return literal(""); }
    /**
     * Returns a new record sharing the sibling list, where the game restyles the same component in
     * place.
     */
    public Component withStyle(ChatFormatting style) { return new Component(text, args, siblings, style); }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        String string = args == null ? text : String.format((String) LANGUAGE.getOrDefault(text, text), args);
        return siblings.stream().map(Component::getString).reduce(string, String::concat);
    }
}
