// Stand-in for Minecraft's ShieldItem, with its own repair rule.
package net.minecraft.world.item;

import standin.Server;

public class ShieldItem extends Item {
  public ShieldItem(int maxDamage) {
    super(maxDamage);
  }

  @Override
  public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
    return Server.head(ShieldItem.class, toRepair, repair, repair.m_41720_() == Items.OAK_PLANKS);
  }
}
