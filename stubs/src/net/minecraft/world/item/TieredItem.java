// Stand-in for Minecraft's TieredItem, with its own repair material.
package net.minecraft.world.item;

import standin.Server;

public class TieredItem extends Item {
  private final Item material;

  public TieredItem(int maxDamage, Item material) {
    super(maxDamage);
    this.material = material;
  }

  @Override
  public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
    return Server.head(TieredItem.class, toRepair, repair, repair.m_41720_() == material);
  }
}
