// Stand-in for Fabric Loader's loading: reads every fabric.mod.json on the classpath and runs one key's entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public final class ModLoader {
    private ModLoader() {
    }

    // key: main, client or fabric-datagen; returns the data generators made (one per mod, for fabric-datagen)
    public static List<FabricDataGenerator> run(String key) throws Exception {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        List<FabricDataGenerator> generators = new ArrayList<>();
        for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(in).getAsJsonObject();
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            FabricDataGenerator generator = new FabricDataGenerator(mod.get("id").getAsString());
            // Each entry here must be a class name string with a public no-argument constructor;
            // Fabric Loader also accepts object entries naming an adapter, and member references
            // with ::.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                Object entrypoint = classLoader.loadClass(name.getAsString()).getConstructor().newInstance();
                switch (key) {
                    case "main" -> ((ModInitializer) entrypoint).onInitialize();
                    case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                    case "fabric-datagen" -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
                }
            }
            if (key.equals("fabric-datagen")) generators.add(generator);
        }
        return generators;
    }
}
