// Stand-in for Minecraft's ElytraItem, with its own repair rule.
package net.minecraft.world.item;

import standin.Server;

public class ElytraItem extends Item {
  public ElytraItem(int maxDamage) {
    super(maxDamage);
  }

  @Override
  public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
    return Server.head(ElytraItem.class, toRepair, repair, repair.m_41720_() == Items.PHANTOM_MEMBRANE);
  }
}
