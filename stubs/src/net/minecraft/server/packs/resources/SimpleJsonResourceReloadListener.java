// Stand-in for Minecraft's reload listener that reads one data directory's JSON files.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.LoggerFactory;

public abstract class SimpleJsonResourceReloadListener {
  private final Gson gson;
  private final String directory;

  public SimpleJsonResourceReloadListener(Gson gson, String directory) {
    this.gson = gson;
    this.directory = directory;
  }

  protected abstract void apply(Map<ResourceLocation, JsonElement> parsed, ResourceManager manager, ProfilerFiller profiler);

  // Reads data/<namespace>/<directory>/<name>.json of each pack, leaving out what does not parse
  public void reload(ResourceManager manager) throws IOException {
    // Reading and applying happen in one call on the caller's thread; Minecraft reads on a
    // background executor, then applies.
    var parsed = new HashMap<ResourceLocation, JsonElement>();
    for (var pack : manager.packs()) {
      try (var files = Files.walk(pack)) {
        for (var file : (Iterable<Path>) files::iterator) {
          var path = pack.relativize(file).toString().replace('\\', '/').split("/", 4);
          if (path.length < 4 || !path[0].equals("data") || !path[2].equals(directory) || !path[3].endsWith(".json")) { continue; }
          try (var reader = Files.newBufferedReader(file)) {
            var id = new ResourceLocation(path[1], path[3].substring(0, path[3].length() - 5));
            parsed.put(id, gson.fromJson(reader, JsonElement.class));
          } catch (RuntimeException ex) {
            LoggerFactory.getLogger("minecraft").error("Couldn't parse data file {}: {}", file, ex.getMessage());
          }
        }
      }
    }
    apply(parsed, manager, new ProfilerFiller() {});
  }
}
