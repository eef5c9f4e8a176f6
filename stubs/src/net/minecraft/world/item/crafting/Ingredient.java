// Stand-in for Minecraft's Ingredient: items read from {"item": id} or an array of those; no tags.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public record Ingredient(List<Item> items) implements Predicate<ItemStack> {
  public static Ingredient m_288218_(JsonElement json, boolean allowEmpty) {
    var items = new ArrayList<Item>();
    // A Java null throws NullPointerException here; Minecraft throws JsonSyntaxException instead.
    for (var element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
      var id = new ResourceLocation(GsonHelper.m_13906_(GsonHelper.m_13918_(element, "item"), "item"));
      if (!ForgeRegistries.ITEMS.containsKey(id)) { throw new JsonSyntaxException("Unknown item '" + id + "'"); }
      items.add(ForgeRegistries.ITEMS.getValue(id));
    }
    if (items.isEmpty() && !allowEmpty) { throw new JsonSyntaxException("Item array cannot be empty"); }
    return new Ingredient(items);
  }

  public boolean m_43947_() {
    return items.isEmpty();
  }

  @Override
  public boolean test(ItemStack stack) {
    // An empty ingredient matches nothing; Minecraft's matches an empty stack.
    return items.contains(stack.m_41720_());
  }
}
