// Stand-in for the app's image and resource hosts: GET /files/... serves the pictures the seed and
// uploads name (a small PNG drawn for the path), and zips for scene and map resources.
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class FilesApi implements Handler {
    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (!ex.path().startsWith("/files/")) return false;
        String name = ex.path().substring("/files/".length());
        String uploaded = Routes.s(ex.state().object("files"), name, null);
        if (uploaded != null) {
            ex.send(200, "image/png", Base64.getMimeDecoder().decode(uploaded), null);
        } else if (name.endsWith(".zip")) {
            ex.send(200, "application/zip", zip(name, ex.state()), null);
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            ex.send(200, "image/png", png(name), null);
        } else {
            ex.error(404, 404, "no such file: " + name);
        }
        return true;
    }

    /** A 32x32 picture in a colour taken from the path, so different files look different. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * What the scene map reads from its zip (map name m): the prologue story/m_prologue.json, whose
     * first entry opens the map's first scene, and its pictures.
     */
    static void mapFiles(ZipOutputStream z, State st, String m) throws IOException {
        com.google.gson.JsonObject map = st.find("maps", "name", m);
        if (map == null || map.getAsJsonArray("addrs").size() == 0) return;
        com.google.gson.JsonObject first = map.getAsJsonArray("addrs").get(0).getAsJsonObject();
        com.google.gson.JsonObject scene = st.find("scenes", "id", Routes.i(first, "sceneId", -1));
        com.google.gson.JsonArray texts = new com.google.gson.JsonArray();
        texts.add(Routes.json("path", "prologue/text1"));
        texts.add(Routes.json("path", "prologue/text2"));
        com.google.gson.JsonArray prolog = new com.google.gson.JsonArray();
        prolog.add(Routes.json("customId", Routes.s(scene, "customId", ""), "path", "prologue/bg", "bk", "", "skip_line", "", "texts", texts));
        z.putNextEntry(new ZipEntry("story/" + m + "_prologue.json"));
        z.write(Routes.json("name", m, "map_address", Routes.s(first, "addr1", ""), "second_address", Routes.s(first, "addr2", ""),
                "prolog", prolog).toString().getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
        // the cut-scene before the first scene (story/<customId>.json): one line of the scene, then a pause
        com.google.gson.JsonArray dlg = new com.google.gson.JsonArray();
        dlg.add(Routes.json("object", "d1", "content", Routes.s(scene, "one_words", ""), "role", "ai", "name", Routes.s(scene, "title", ""), "path", ""));
        com.google.gson.JsonArray cmd = new com.google.gson.JsonArray();
        cmd.add(Routes.json("action", "show_dlg", "object", "d1", "name", Routes.s(scene, "title", ""), "sync", false));
        cmd.add(Routes.json("action", "sleep", "object", "s1", "duration", 100));
        z.putNextEntry(new ZipEntry("story/" + Routes.s(scene, "customId", "") + ".json"));
        z.write(Routes.json("dlg", dlg, "cmd", cmd).toString().getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
        // the map (story/<name>_map.json): its background, per place a picture and a cover that stays until it is open,
        // a tap area per place with its scene, played as the traveler (role 100) on the map's one line
        String line = Routes.s(map, "title", m);
        com.google.gson.JsonArray ui = new com.google.gson.JsonArray();
        ui.add(Routes.json("object", "map_bk", "path", "map/bk"));
        com.google.gson.JsonArray clicks = new com.google.gson.JsonArray();
        com.google.gson.JsonArray addrs = map.getAsJsonArray("addrs");
        for (int n = 0; n < addrs.size(); n++) {
            com.google.gson.JsonObject a = addrs.get(n).getAsJsonObject();
            com.google.gson.JsonObject sc = st.find("scenes", "id", Routes.i(a, "sceneId", -1));
            String place = Routes.s(a, "addr1", "");
            ui.add(Routes.json("object", place, "path", "map/" + place));
            ui.add(Routes.json("object", place + "_close", "path", "map/" + place + "_close"));
            com.google.gson.JsonArray param = new com.google.gson.JsonArray();
            for (int v : new int[]{40 + n * 120, 200, 80, 80}) param.add(v);
            com.google.gson.JsonArray scenes = new com.google.gson.JsonArray();
            scenes.add(Routes.json("customId", Routes.s(sc, "customId", ""), "address", Routes.s(a, "addr2", ""),
                    "desc", Routes.s(sc, "one_words", ""), "role_id", 100, "first_scene", n == 0 ? 1 : 0, "line", line));
            clicks.add(Routes.json("object", place, "param", param, "scene", scenes));
        }
        com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
        lines.add(line);
        com.google.gson.JsonArray roles = new com.google.gson.JsonArray();
        roles.add(Routes.json("role_id", 100, "role_name", "Traveler", "line", line, "unlock", 1));
        z.putNextEntry(new ZipEntry("story/" + m + "_map.json"));
        z.write(Routes.json("scene_line", lines, "ui", ui, "click_event", clicks, "role_line", roles).toString().getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
        for (com.google.gson.JsonElement e : ui) {
            String p = Routes.s(e.getAsJsonObject(), "path", "");
            z.putNextEntry(new ZipEntry(p + ".png"));
            z.write(png(m + "/" + p));
            z.closeEntry();
        }
        for (String p : new String[]{"prologue/bg", "prologue/text1", "prologue/text2"}) {
            z.putNextEntry(new ZipEntry(p + ".png"));
            z.write(png(m + "/" + p));
            z.closeEntry();
        }
    }

    /** A resource zip: a manifest naming the resource and one picture. */
    static byte[] zip(String name, State st) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("manifest.json"));
            z.write(Routes.json("name", name, "files", 1).toString().getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
            z.putNextEntry(new ZipEntry("cover.png"));
            z.write(png(name));
            z.closeEntry();
            if (name.startsWith("map/")) mapFiles(z, st, name.substring(4, name.length() - 4));
        }
        return out.toByteArray();
    }
}
