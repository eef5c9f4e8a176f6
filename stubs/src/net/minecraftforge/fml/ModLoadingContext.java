// Stand-in for Forge's loading context: keeps the configs that the mod registers.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
  private static final ModLoadingContext INSTANCE = new ModLoadingContext();
  public final Map<ModConfig.Type, ForgeConfigSpec> configs = new HashMap<>();

  public static ModLoadingContext get() {
    return INSTANCE;
  }

  public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
    configs.put(type, spec);
  }
}
