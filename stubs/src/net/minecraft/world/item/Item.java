// Stand-in for Minecraft's Item: durability and the repair check.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

import standin.Server;

public class Item {
  private final int maxDamage;

  /**
   * Durability is passed directly; Minecraft's Item takes Properties.
   */
  public Item(int maxDamage) {
    this.maxDamage = maxDamage;
  }

  public boolean m_41465_() {
    return maxDamage > 0;
  }

  public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
    return Server.head(Item.class, toRepair, repair, false);
  }

  @Override
  public String toString() {
    return ForgeRegistries.ITEMS.getKey(this).path();
  }
}
