// Stand-in for Minecraft's resource manager: the world's datapack folders.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;
import java.util.List;

public record ResourceManager(List<Path> packs) {}
