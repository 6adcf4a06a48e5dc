/*
 * Wraps a display name with its pinyin spelling, its first letter, and a string of each
 * character's pinyin initial, all computed once in the constructor through pinyin4j. A plain item
 * skips conversion and uses the name itself for all three. The initial is what Indexable exposes,
 * so these items can be sorted and sectioned by IndexSectionIndexer. Equality and hashing use only
 * the name.
 */
package com.loopeer.android.apps.gathertogether4android.ui.widget.indexscroller;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinItem implements Indexable {
    /**
     * Holds the toInitials output, one lowercase letter per character that has a pinyin reading,
     * e.g. "bj" for 北京, or the name itself when plain.
     */
    public String fullPinyin = "";
    public String pinyin = "";//拼音
    public String initial = "";//首字母
    public String name;
    public boolean plain = false;
    public boolean special = false;
    private static HanyuPinyinOutputFormat converter = null;

    public PinyinItem(String name, boolean plain) {
        super();
        this.name = name;
        this.plain = plain;
        this.pinyin = plain ? name : PinyinItem.toPinyin(name);
        // The name must be non-empty, since substring(0, 1) throws on an empty string; a leading
        // non-Chinese character is kept as it is.
        this.initial = this.pinyin.substring(0, 1);
        this.fullPinyin = plain ? name : PinyinItem.toInitials(name);
    }

    @Override
    public String getInitial() {
        return initial;
    }

    public static String toPinyin(String chinese) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            // Characters without a pinyin reading, such as Latin letters or digits, come back null
            // and are copied unchanged.
            String s = charToPinyin(chinese.charAt(i));
            if (s == null) {
                buffer.append(chinese.charAt(i));
            } else {
                buffer.append(s);
            }
        }
        // Only the first reading of each character is used, so these two leading spellings are
        // rewritten; the replace lengths 9 and 8 equal the prefix lengths.
        if (buffer.toString().startsWith("zhongqing")) {
            buffer.replace(0, 9, "chongqing");
        }
        if (buffer.toString().startsWith("zhangsha")) {
            buffer.replace(0, 8, "changsha");
        }
        return buffer.toString();
    }

    public static String charToPinyin(char ch) {
        String s[] = null;
        try {
            s = PinyinHelper.toHanyuPinyinStringArray(ch, converter);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        if (s != null) {
            // Takes the first reading in pinyin4j's array when a character has several.
            return s[0];
        } else {
            return null;
        }
    }

    public static String toInitials(String chinese) {
        String pinyin = null;

        if (chinese != null) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            StringBuilder sbPinyin = new StringBuilder();
            try {
                for (int i = 0; i < chinese.length(); i++) {
                    String converts[] = PinyinHelper.toHanyuPinyinStringArray(chinese.charAt(i), format);
                    // Characters with no reading are skipped here, unlike in toPinyin, so "A北"
                    // gives "b".
                    if (converts != null && converts.length != 0) {
                        String onePinyin = converts[0];
                        sbPinyin.append(onePinyin.charAt(0));
                    }
                }
                pinyin = sbPinyin.toString();
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        // Stays null for null input or when the format combination is rejected.
        return pinyin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PinyinItem)) return false;
        PinyinItem that = (PinyinItem) o;
        return !(name != null ? !name.equals(that.name) : that.name != null);
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    static {
        // This block runs after the field initializer above, so its assignment is not reset to
        // null; the format drops tones.
        converter = new HanyuPinyinOutputFormat(); // 汉语拼音输出格式
        converter.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }
}
