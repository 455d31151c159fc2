package schoolserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in school server's data: one JSON file per area in the seed folder
 * (stubs/school-server/data). Updates are kept in memory and, when a work folder is given,
 * written there (and read back from there on the next start).
 */
public class Store {

    private final File seedDir;
    private final File workDir;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();

    Store(File seedDir, File workDir) {
        this.seedDir = seedDir;
        this.workDir = workDir;
    }

    /** The data of one file (e.g. "account" for account.json). */
    public synchronized JsonObject file(String name) {
        JsonObject o = files.get(name);
        if (o == null) {
            File f = workDir != null && new File(workDir, name + ".json").exists()
                    ? new File(workDir, name + ".json") : new File(seedDir, name + ".json");
            try {
                o = f.exists() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                        : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(name, o);
        }
        return o;
    }

    /** A list of the given file, created empty when missing. */
    public synchronized JsonArray list(String file, String key) {
        JsonObject o = file(file);
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** The first object of a list whose field equals the value, or null. */
    public synchronized JsonObject find(String file, String key, String field, String value) {
        for (JsonElement e : list(file, key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value != null && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** Writes a changed file to the work folder, if there is one. */
    public synchronized void save(String name) {
        if (workDir == null) {
            return;
        }
        try {
            workDir.mkdirs();
            Files.write(new File(workDir, name + ".json").toPath(),
                    new GsonBuilder().setPrettyPrinting().create().toJson(file(name)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
