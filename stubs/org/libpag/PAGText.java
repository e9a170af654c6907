// Stand-in for libpag's org.libpag.PAGText (Tencent PAG, native): the text of a text layer.
package org.libpag;

public class PAGText {
    public String text;
}
