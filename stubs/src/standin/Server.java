// Stand-in for the Minecraft server with Forge's mod loading and Mixin's weaving of HEAD injections.
package standin;

import com.google.gson.JsonParser;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.jar.Manifest;

import net.minecraft.ResourceLocationException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.util.Annotations;

public class Server {
  private static final Map<Class<?>, List<Method>> HEAD = new HashMap<>();
  private static final List<Method> HANDLERS = new ArrayList<>();
  private static Path game;

  public static void main(String[] args) throws Exception {
    start(Path.of(args[0]));
    var console = new Scanner(System.in);
    for (String line; console.hasNextLine() && !(line = console.nextLine()).strip().equals("stop"); ) {
      System.out.println(command(line));
    }
  }

  public static void start(Path gameDir) throws Exception {
    game = gameDir;
    MethodHandles.lookup().ensureInitialized(Items.class);
    var loader = Server.class.getClassLoader();
    var root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
    var modId = Files.readString(root.resolve("META-INF/mods.toml")).replaceAll("(?s).*modId\\s*=\\s*\"([^\"]+)\".*", "$1");
    try (var files = Files.walk(root)) {
      for (var file : (Iterable<Path>) files::iterator) {
        var name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
        if (!name.endsWith(".class")) { continue; }
        var type = Class.forName(name.substring(0, name.length() - 6), false, loader);
        var mod = type.getAnnotation(Mod.class);
        if (mod != null && mod.value().equals(modId)) { type.getConstructor().newInstance(); }
        var subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        if (subscriber == null || !subscriber.modid().equals(modId)) { continue; }
        for (var method : type.getMethods()) {
          if (method.isAnnotationPresent(SubscribeEvent.class)) { HANDLERS.add(method); }
        }
      }
    }
    try (var in = Files.newInputStream(root.resolve("META-INF/MANIFEST.MF"))) {
      for (var config : new Manifest(in).getMainAttributes().getValue("MixinConfigs").split(",")) {
        var json = JsonParser.parseString(Files.readString(root.resolve(config.strip()))).getAsJsonObject();
        for (var mixin : json.getAsJsonArray("mixins")) {
          weave(json.get("package").getAsString() + "." + mixin.getAsString(), loader);
        }
      }
    }
    for (var config : ModLoadingContext.get().configs.entrySet()) {
      var file = game.resolve("config/" + modId + "-" + config.getKey().name().toLowerCase() + ".toml");
      // Only flat key = value lines are read, as booleans, and a missing file is not written;
      // Forge parses TOML and creates a missing file with defaults.
      for (var line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
        var pair = line.split("=", 2);
        var value = config.getValue().get(pair[0].strip());
        if (value != null && pair.length == 2) { value.value = Boolean.parseBoolean(pair[1].strip()); }
      }
    }
    reload();
  }

  // @Mixin is not kept at run time, so its targets are read from the class bytes
  private static void weave(String mixin, ClassLoader loader) throws Exception {
    var node = new ClassNode();
    try (var in = loader.getResourceAsStream(mixin.replace('.', '/') + ".class")) {
      new ClassReader(in).accept(node, 0);
    }
    List<Type> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class));
    for (var method : Class.forName(mixin, true, loader).getDeclaredMethods()) {
      var inject = method.getAnnotation(Inject.class);
      // Only HEAD injections into isValidRepairItem are woven, and every other injector is
      // ignored, whereas Mixin applies all of them.
      if (inject == null || !List.of(inject.method()).contains("isValidRepairItem") || !inject.at()[0].value().equals("HEAD")) {
        continue;
      }
      method.setAccessible(true);
      for (var target : targets) {
        HEAD.computeIfAbsent(Class.forName(target.getClassName(), false, loader), k -> new ArrayList<>()).add(method);
      }
    }
  }

  // The woven HEAD of the target's isValidRepairItem: a value set by a handler wins over its own rule
  public static boolean head(Class<?> target, ItemStack toRepair, ItemStack repair, boolean own) {
    var cir = new CallbackInfoReturnable<Boolean>("isValidRepairItem", true);
    try {
      for (var handler : HEAD.getOrDefault(target, List.of())) {
        // Each call runs the handler on a fresh mixin object, whereas Mixin merges it into the
        // item class, so this in a handler is never the item here.
        handler.invoke(handler.getDeclaringClass().getConstructor().newInstance(), toRepair, repair, cir);
        if (cir.isCancelled()) { return cir.getReturnValue(); }
      }
    } catch (ReflectiveOperationException ex) {
      throw new IllegalStateException(ex);
    }
    return own;
  }

  private static void reload() throws Exception {
    var event = new AddReloadListenerEvent();
    // Each handler gets the reload event whatever its parameter type; Forge's bus calls only the
    // handlers for that event.
    for (var handler : HANDLERS) { handler.invoke(null, event); }
    try (var packs = Files.list(Files.createDirectories(game.resolve("world/datapacks")))) {
      // Every datapack folder is used, in name order, with no vanilla data; Minecraft uses only
      // enabled packs in their selected order.
      var manager = new ResourceManager(packs.sorted().toList());
      for (var listener : event.listeners) { listener.reload(manager); }
    }
  }

  public static String command(String line) throws Exception {
    var words = line.strip().split("\\s+");
    if (words[0].equals("reload")) {
      reload();
      return "Reloaded";
    }
    if (!words[0].equals("repair") || words.length != 3) {
      return "Unknown command";
    }
    try {
      var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]));
      var material = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[2]));
      return item == null || material == null ? "Unknown item" : "" + item.isValidRepairItem(new ItemStack(item), new ItemStack(material));
    } catch (ResourceLocationException ex) {
      return ex.getMessage();
    }
  }
}
