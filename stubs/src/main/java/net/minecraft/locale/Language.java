// Stand-in for Minecraft 1.21.1 (host): the client's language, en_us read from each loaded mod's
// assets/<modid>/lang/en_us.json. A key with no entry reads as the key itself.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Language {
    private static final Map<String, String> STORAGE = new ConcurrentHashMap<>();

    private Language() {}

    public static void load(String namespace) {
        String file = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(entry -> STORAGE.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }

    public static String getOrDefault(String key) {
        return STORAGE.getOrDefault(key, key);
    }
}
