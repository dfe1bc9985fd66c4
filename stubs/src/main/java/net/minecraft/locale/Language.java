// Stand-in for Minecraft's net.minecraft.locale.Language (1.20.1): the loaded translations, key -> text,
// kept unmodifiable and replaced by each load as in the game.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
	private static final Language INSTANCE = new Language();
	private Map<String, String> storage = Map.of();

	public static Language m_128107_() {
		return INSTANCE;
	}

	public String m_6834_(String key) {
		return storage.getOrDefault(key, key);
	}

	public void loadFromJson(InputStream stream) {
		Map<String, String> loaded = new HashMap<>(storage);
		for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
			loaded.put(entry.getKey(), entry.getValue().getAsString());
		storage = Map.copyOf(loaded);
	}
}
