// Stand-in for Forge's config spec: boolean values by key, set by the stand-in server from the file.
package net.minecraftforge.common;

import java.util.HashMap;

public class ForgeConfigSpec extends HashMap<String, ForgeConfigSpec.BooleanValue> {
  public static class Builder {
    private final ForgeConfigSpec spec = new ForgeConfigSpec();

    public BooleanValue define(String key, boolean defaultValue) {
      var value = new BooleanValue();
      value.value = defaultValue;
      spec.put(key, value);
      return value;
    }

    public ForgeConfigSpec build() {
      return spec;
    }
  }

  public static class BooleanValue {
    public boolean value;

    public boolean get() {
      return value;
    }
  }
}
