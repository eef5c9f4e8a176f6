/*
 * Starts one server in a temporary game folder with debug on, then checks the verdicts of repair
 * commands and the log of each reload. Tests share the server and the log buffer, but load
 * replaces every override file first, so each test starts from its own overrides.
 */
package net.evsatia.repair_override;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

class RepairOverrideTest {
  private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
  private static final String STICK = "{'item':'stick'}";
  @TempDir
  static Path game;

  @BeforeAll
  static void start() throws Exception {
    // Set before Server.start loads the mod, so the mod's debug lines get printed.
    System.setProperty("org.slf4j.simpleLogger.log.repair_override", "debug");
    System.setErr(new PrintStream(LOG, true));
    // Server.start reads this into the registered spec.
    Files.writeString(Files.createDirectories(game.resolve("config")).resolve("repair_override-common.toml"), "debug = true");
    Server.start(game);
  }

  // Writes a file for each item and ingredient (null: none), reloads, and returns the log
  private static String load(String... pairs) throws Exception {
    var dir = Files.createDirectories(game.resolve("world/datapacks/test/data/test/repair_overrides"));
    // Clears the previous call's files.
    for (var old : dir.toFile().listFiles()) { old.delete(); }
    for (int i = 0; i < pairs.length; i += 2) {
      // load("shield", "[]") writes 0.json with item shield and an empty ingredient array; the
      // next pair goes to 2.json.
      var json = "{'item':'" + pairs[i] + (pairs[i + 1] == null ? "'}" : "','ingredient':" + pairs[i + 1] + "}");
      Files.writeString(dir.resolve(i + ".json"), json.replace('\'', '"'));
    }
    // Only this reload's lines are returned.
    LOG.reset();
    Server.command("reload");
    return LOG.toString();
  }

  private static String repair(String itemAndMaterial) throws Exception {
    return Server.command("repair " + itemAndMaterial);
  }

  @Test
  void overridesDecideForEachItemKindUntilRemoved() throws Exception {
    load("fishing_rod", STICK, "diamond_sword", STICK, "iron_chestplate", "[{'item':'diamond'}," + STICK + "]",
      "elytra", STICK, "shield", STICK);
    for (var item : new String[] {"fishing_rod", "diamond_sword", "iron_chestplate", "elytra", "shield"}) {
      assertEquals("true", repair(item + " stick"), item);
    }
    // Diamond is the sword's own material, yet the override answers false.
    assertEquals("false", repair("diamond_sword diamond"));
    // With no files, the sword's own rule applies again.
    assertTrue(load().contains("Loaded 0 override(s)"));
    assertEquals("true", repair("diamond_sword diamond"));
  }

  @Test
  void badFilesSkipOnlyThemselves() throws Exception {
    // Only two of these eight files load; the bad ones are logged and skipped without stopping the
    // rest.
    var log = load("elytra", "[]", "shield", "[]", "shield", "[]", "ruby_sword", "[]", "stick", "[]",
      "iron_chestplate", null, "Minecraft:Shield", "[]", "diamond_sword", "{'item':'ruby'}");
    for (var line : new String[] {"not registered", "not damageable", "Missing 'ingredient'",
        "Invalid resource location", "Malformed JSON", "Conflict on 'shield'", "Loaded 2 override(s)"}) {
      assertTrue(log.contains(line), line);
    }
    // The elytra file with an empty ingredient loaded, and it refuses even phantom membrane.
    assertEquals("false", repair("elytra phantom_membrane"));
    // The chestplate file had no ingredient, so the chestplate's own rule still holds.
    assertEquals("true", repair("iron_chestplate iron_ingot"));
  }

  @Test
  void debugLogsEachVerdict() throws Exception {
    load("diamond_sword", STICK);
    repair("diamond_sword stick");
    assertTrue(LOG.toString().contains("[RepairOverride] diamond_sword + stick = true"));
  }
}
