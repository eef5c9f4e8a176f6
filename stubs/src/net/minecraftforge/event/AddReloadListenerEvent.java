// Stand-in for Forge's event that collects the reload listeners.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;

public class AddReloadListenerEvent {
  public final List<SimpleJsonResourceReloadListener> listeners = new ArrayList<>();

  public void addListener(SimpleJsonResourceReloadListener listener) {
    listeners.add(listener);
  }
}
