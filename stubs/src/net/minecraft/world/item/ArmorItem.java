// Stand-in for Minecraft's ArmorItem, with its own repair material.
package net.minecraft.world.item;

import standin.Server;

public class ArmorItem extends Item {
  private final Item material;

  public ArmorItem(int maxDamage, Item material) {
    super(maxDamage);
    this.material = material;
  }

  @Override
  public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
    return Server.head(ArmorItem.class, toRepair, repair, repair.m_41720_() == material);
  }
}
