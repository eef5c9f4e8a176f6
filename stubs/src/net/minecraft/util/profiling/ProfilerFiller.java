// Stand-in for Minecraft's profiler, which the mod only passes on.
package net.minecraft.util.profiling;

public interface ProfilerFiller {}
