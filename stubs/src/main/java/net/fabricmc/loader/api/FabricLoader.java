// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		// Relative here, whereas Fabric Loader returns an absolute path.
		return Path.of("config");
	}

	public static List<String> modValues(String key, boolean entrypoint) throws Exception {
		List<String> values = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			JsonObject mod = JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
			(entrypoint ? mod.getAsJsonObject("entrypoints") : mod).getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
		}
		return values;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		try {
			for (String name : modValues(key, true)) {
				// Plain class names only; Fabric Loader also accepts member references and
				// language adapters.
				entrypoints.add(type.cast(Class.forName(name).getConstructor().newInstance()));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return entrypoints;
	}
}
