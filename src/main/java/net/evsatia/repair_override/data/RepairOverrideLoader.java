/*
 * Rebuilds the repair overrides from every JSON file in the "repair_overrides" data folder on each
 * resource reload. Each file becomes one item-to-ingredient pair, and the full set is then handed
 * to RepairOverrideRegistry in a single swap. A file that fails a check or cannot be parsed is
 * logged and skipped, so one bad file never stops the others from loading. When two files name the
 * same item, the one met later wins and a warning is logged.
 */
package net.evsatia.repair_override.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.evsatia.repair_override.RepairOverride;
import net.evsatia.repair_override.config.ModConfigs;
import net.minecraft.ResourceLocationException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public class RepairOverrideLoader extends SimpleJsonResourceReloadListener {
  /**
   * Pretty printing and HTML escaping only change how Gson writes JSON, not how it reads the data
   * files.
   */
  private static final Gson GSON =
    new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

  public RepairOverrideLoader() {
    // The superclass scans this folder under each namespace and keys the parsed map by file id.
    super(GSON, "repair_overrides");
  }

  @Override
  protected void apply(
    Map<ResourceLocation, JsonElement> parsed,
    ResourceManager resourceManager,
    ProfilerFiller profiler
  ) {
    // Built fresh on every reload, so overrides from deleted files vanish after the swap.
    Map<Item, Ingredient> result = new HashMap<>();
    // Only used to name both files in a conflict warning.
    Map<Item, ResourceLocation> sources = new HashMap<>();

    for (var entry : parsed.entrySet()) {
      var fileId = entry.getKey();
      try {
        JsonObject json = GsonHelper.m_13918_(entry.getValue(), "top element");

        String itemIdStr = GsonHelper.m_13906_(json, "item");
        // An id with invalid characters, such as uppercase letters, throws
        // ResourceLocationException and is caught below.
        var itemId = new ResourceLocation(itemIdStr);
        Item item = ForgeRegistries.ITEMS.getValue(itemId);

        // The registry lookup can fall back to a default entry, so the key is checked as well
        if (item == null || !ForgeRegistries.ITEMS.containsKey(itemId)) {
          RepairOverride.LOGGER.debug("[RepairOverride] Skip: item '{}' not registered (from {})", itemIdStr, fileId);
          continue;
        }
        // Items for which m_41465_ is false get no override.
        if (!item.m_41465_()) {
          RepairOverride.LOGGER.warn("[RepairOverride] Skip: item '{}' is not damageable (from {})", itemIdStr, fileId);
          continue;
        }

        var ingredientJson = json.get("ingredient");
        if (ingredientJson == null) {
          RepairOverride.LOGGER.error("[RepairOverride] Missing 'ingredient' field in {}", fileId);
          continue;
        }

        // A result for which m_43947_ is true is still stored; it only triggers a warning.
        Ingredient ingredient = Ingredient.m_288218_(ingredientJson, true);
        if (ingredient.m_43947_()) {
          RepairOverride.LOGGER.warn(
            "[RepairOverride] Ingredient is empty for '{}' (from {}): item will become non-repairable",
            itemIdStr, fileId
          );
        }

        if (ModConfigs.COMMON.debug.get()) {
          RepairOverride.LOGGER.debug("[RepairOverride] {} <- {}", itemIdStr, ingredientJson);
        }

        // Example: files a:x and b:y both name the same item. When b:y is reached second, it logs
        // "'b:y' overrides 'a:x'" and its ingredient replaces the first. The winner follows the
        // parsed map's iteration order.
        var previousFile = sources.get(item);
        if (previousFile != null) {
          RepairOverride.LOGGER.warn("[RepairOverride] Conflict on '{}': '{}' overrides '{}'", itemIdStr, fileId, previousFile);
        }
        sources.put(item, fileId);
        result.put(item, ingredient);
      } catch (ResourceLocationException ex) {
        RepairOverride.LOGGER.error("[RepairOverride] Invalid resource location in {}: {}", fileId, ex.getMessage());
      } catch (JsonSyntaxException ex) {
        RepairOverride.LOGGER.error("[RepairOverride] Malformed JSON in {}: {}", fileId, ex.getMessage());
      } catch (IllegalArgumentException ex) {
        RepairOverride.LOGGER.error("[RepairOverride] Validation failed in {}: {}", fileId, ex.getMessage());
      }
    }

    // Published once after the loop, so readers see the old set or the complete new one, never a
    // partial map.
    RepairOverrideRegistry.replaceAll(result);
    RepairOverride.LOGGER.info("[RepairOverride] Loaded {} override(s)", result.size());
  }
}
