// Stand-in for the game's NBT files: the host keeps saved compounds as JSON, each value tagged with its NBT type.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_2514;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

final class NbtJson {
    private NbtJson() {}

    /**
     * Unlike the game, which stores saved compounds as binary NBT, this stub saves them as JSON
     * text, so the game and this stub cannot read each other's files.
     */
    static String write(class_2520 nbt) { return toJson(nbt).toString(); }

    static class_2520 read(String json) { return fromJson(JsonParser.parseString(json)); }

    private static JsonElement toJson(class_2520 e) {
        JsonObject o = new JsonObject();
        o.addProperty("t", e.method_10711());
        if (e instanceof class_2487 c) { JsonObject v = new JsonObject(); for (String k : c.method_10541()) v.add(k, toJson(c.method_10580(k))); o.add("v", v); }
        else if (e instanceof class_2499 l) { JsonArray v = new JsonArray(); for (class_2520 x : l) v.add(toJson(x)); o.add("v", v); }
        else if (e instanceof class_2514 n) o.addProperty("v", n.number());
        else o.addProperty("v", e.method_10714());
        return o;
    }

    private static class_2520 fromJson(JsonElement j) {
        JsonObject o = j.getAsJsonObject();
        int t = o.get("t").getAsInt();
        JsonElement v = o.get("v");
        switch (t) {
            case 10: { class_2487 c = new class_2487(); for (var en : v.getAsJsonObject().entrySet()) c.method_10566(en.getKey(), fromJson(en.getValue())); return c; }
            case 9: { class_2499 l = new class_2499(); for (JsonElement x : v.getAsJsonArray()) l.add(fromJson(x)); return l; }
            case 8: return class_2519.method_23256(v.getAsString());
            case 4: return class_2503.method_23251(v.getAsLong());
            case 5: return new class_2514.Num(5, v.getAsFloat());
            case 6: return new class_2514.Num(6, v.getAsDouble());
            default: return new class_2514.Num(t, v.getAsInt());
        }
    }
}
