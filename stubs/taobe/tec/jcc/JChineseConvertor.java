// Stand-in for JChineseConvertor taobe.tec.jcc.JChineseConvertor: traditional <-> simplified Chinese,
// done by opencc4j (com.github.houbb:opencc4j).
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

public class JChineseConvertor {
    private static JChineseConvertor instance;

    private JChineseConvertor() {
    }

    /**
     * Never throws here, unlike the real convertor, which reads its character table.
     */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    public String t2s(String s) {
        return ZhConverterUtil.toSimple(s);
    }

    public String s2t(String s) {
        return ZhConverterUtil.toTraditional(s);
    }
}
