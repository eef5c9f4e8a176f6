// Stand-in for Minecraft's "namespace:path" id.
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

public record ResourceLocation(String namespace, String path) {
  public ResourceLocation {
    if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9/._-]*")) {
      throw new ResourceLocationException("Invalid id " + namespace + ":" + path);
    }
  }

  public ResourceLocation(String id) {
    // A leading ':' leaves the namespace empty; Minecraft uses 'minecraft' there.
    this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
  }

  @Override
  public String toString() {
    return namespace + ":" + path;
  }
}
