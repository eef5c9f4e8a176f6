/*
 * Whenever Forge fires AddReloadListenerEvent, adds a new RepairOverrideLoader to the reload
 * listeners, so the overrides are rebuilt from data files on each reload. The annotation registers
 * this static handler automatically.
 */
package net.evsatia.repair_override.event;

import net.evsatia.repair_override.RepairOverride;
import net.evsatia.repair_override.data.RepairOverrideLoader;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "repair_override")
public class RegisterEventHandler {

  @SubscribeEvent
  public static void onAddReloadListeners(AddReloadListenerEvent event) {
    event.addListener(new RepairOverrideLoader());
    RepairOverride.LOGGER.info("[RepairOverride] Registered datapack reload listener");
  }
}
