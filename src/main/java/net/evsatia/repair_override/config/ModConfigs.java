/*
 * Builds the common config spec, which holds one boolean, debug, defaulting to false.
 */
package net.evsatia.repair_override.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfigs {
  private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
  /**
   * Field order matters: COMMON runs its define on BUILDER before build() turns the builder into
   * COMMON_SPEC.
   */
  public static final Common COMMON = new Common(BUILDER);
  public static final ForgeConfigSpec COMMON_SPEC = BUILDER.build();
  private ModConfigs() {}

  public static final class Common {
    // Logs each loaded override and each repair verdict
    public final ForgeConfigSpec.BooleanValue debug;

    Common(ForgeConfigSpec.Builder builder) {
      debug = builder.define("debug", false);
    }
  }
}
