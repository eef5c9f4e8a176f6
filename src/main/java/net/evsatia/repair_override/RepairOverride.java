/*
 * Marks the mod's entry class for the loader and, on construction, registers the common config
 * spec so its debug value is read from the common config file.
 */
package net.evsatia.repair_override;

import net.evsatia.repair_override.config.ModConfigs;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("repair_override")
public class RepairOverride {
  public static final Logger LOGGER = LoggerFactory.getLogger("repair_override");

  public RepairOverride() {
    ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ModConfigs.COMMON_SPEC);
  }
}
