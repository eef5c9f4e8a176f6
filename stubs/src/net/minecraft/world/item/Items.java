// Stand-in for Minecraft's item list: the few items the mod is tried on.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these ten items exist here, all under 'minecraft'; any other id is unknown, unlike
 * Minecraft's full item list.
 */
public class Items {
  public static final Item DIAMOND = register("diamond", new Item(0));
  public static final Item IRON_INGOT = register("iron_ingot", new Item(0));
  public static final Item PHANTOM_MEMBRANE = register("phantom_membrane", new Item(0));
  public static final Item OAK_PLANKS = register("oak_planks", new Item(0));
  public static final Item STICK = register("stick", new Item(0));
  public static final Item FISHING_ROD = register("fishing_rod", new Item(64));
  public static final Item DIAMOND_SWORD = register("diamond_sword", new TieredItem(1561, DIAMOND));
  public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(240, IRON_INGOT));
  public static final Item ELYTRA = register("elytra", new ElytraItem(432));
  public static final Item SHIELD = register("shield", new ShieldItem(336));

  private static Item register(String path, Item item) {
    ForgeRegistries.ITEMS.put(new ResourceLocation(path), item);
    return item;
  }
}
