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
            ex.send(200, "application/zip", zip(name), null);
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

    /** A resource zip: a manifest naming the resource and one picture. */
    static byte[] zip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("manifest.json"));
            z.write(Routes.json("name", name, "files", 1).toString().getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
            z.putNextEntry(new ZipEntry("cover.png"));
            z.write(png(name));
            z.closeEntry();
        }
        return out.toByteArray();
    }
}
