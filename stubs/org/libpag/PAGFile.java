// Stand-in for libpag's org.libpag.PAGFile (Tencent PAG, a native animation player not on Maven
// Central): only the members this project calls. It reads no PAG data, so a file has no text layers.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PAGFile {

    private final String path;
    private final List<PAGText> texts = new ArrayList<>();
    private final List<PAGImage> images = new ArrayList<>();

    private PAGFile(String path) {
        this.path = path;
    }

    /**
     * The file at path in the assets, or null when there is none (as libpag answers).
     */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream ignored = manager.open(path)) {
            return new PAGFile(path);
        } catch (IOException e) {
            return null;
        }
    }

    String path() {
        return path;
    }

    public int numTexts() {
        return texts.size();
    }

    public PAGText getTextData(int index) {
        return texts.get(index);
    }

    public void replaceText(int index, PAGText textData) {
        texts.set(index, textData);
    }

    /**
     * Keeps the image for the editable image layer at index.
     */
    public void replaceImage(int index, PAGImage image) {
        while (images.size() <= index) {
            images.add(null);
        }
        images.set(index, image);
    }
}
