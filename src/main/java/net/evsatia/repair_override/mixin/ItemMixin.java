/*
 * Injects at the head of Item's base isValidRepairItem. Any item whose type appears in
 * RepairOverrideRegistry is judged only by its stored ingredient. Every other item falls through
 * to the original logic.
 */
package net.evsatia.repair_override.mixin;

import net.evsatia.repair_override.RepairOverride;
import net.evsatia.repair_override.config.ModConfigs;
import net.evsatia.repair_override.data.RepairOverrideRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {

  @Inject(method = "isValidRepairItem", at = @At("HEAD"), cancellable = true)
  private void repair_override$applyOverride(
    ItemStack toRepair,
    ItemStack repair,
    CallbackInfoReturnable<Boolean> cir
  ) {
    var override = RepairOverrideRegistry.get(toRepair.m_41720_());
    // Without an override the callback is not touched, so the normal method result stands.
    if (override == null) { return; }

    boolean result = override.test(repair);

    if (ModConfigs.COMMON.debug.get()) {
      RepairOverride.LOGGER.debug(
        "[RepairOverride] {} + {} = {}",
        toRepair.m_41720_(), repair.m_41720_(), result
      );
    }

    // The ingredient's test result becomes the return value and the original body never runs.
    cir.setReturnValue(result);
  }
}
