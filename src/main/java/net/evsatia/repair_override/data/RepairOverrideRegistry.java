/*
 * Holds the current overrides as an immutable map, which a reload replaces as a whole. The field
 * is volatile, so repair checks on other threads see each new map without locking.
 */
package net.evsatia.repair_override.data;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

public final class RepairOverrideRegistry {
  private static volatile Map<Item, Ingredient> OVERRIDES = Map.of();
  private RepairOverrideRegistry() {}

  @Nullable
  public static Ingredient get(Item item) {
    return OVERRIDES.get(item);
  }

  public static void replaceAll(Map<Item, Ingredient> newOverrides) {
    OVERRIDES = Map.copyOf(newOverrides);
  }

  public static int size() {
    return OVERRIDES.size();
  }
}
