// Stand-in for Minecraft's JSON readers, under their runtime names.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
  public static JsonObject m_13918_(JsonElement json, String name) {
    if (json != null && json.isJsonObject()) { return json.getAsJsonObject(); }
    throw new JsonSyntaxException(name + " is not an object");
  }

  public static String m_13906_(JsonObject json, String name) {
    var member = json.get(name);
    // A non-primitive member also gives 'Missing'; Minecraft reports a wrong type.
    if (member != null && member.isJsonPrimitive()) { return member.getAsString(); }
    throw new JsonSyntaxException("Missing " + name);
  }
}
