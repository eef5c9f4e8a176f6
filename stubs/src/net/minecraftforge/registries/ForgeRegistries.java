// Stand-in for Forge's registries: the item registry only.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
  public static final Registry ITEMS = new Registry();

  public static class Registry extends HashMap<ResourceLocation, Item> {
    public Item getValue(ResourceLocation id) {
      return get(id);
    }

    public ResourceLocation getKey(Item item) {
      // An unregistered item throws here; Forge's getKey returns null.
      return entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey();
    }
  }
}
