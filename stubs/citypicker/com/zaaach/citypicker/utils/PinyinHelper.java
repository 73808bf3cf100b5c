package com.zaaach.citypicker.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/** Stand-in for CityPicker's pinyin helper (not served here), on the platform's ICU transliterator. */
public final class PinyinHelper {
    private static Transliterator toPinyin;

    private PinyinHelper() {
    }

    /** "合肥" → "hefei". */
    public static synchronized String getPinYin(String hanzi) {
        if (toPinyin == null) toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        return toPinyin.transliterate(hanzi).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /** The index letter of a pinyin: its first letter upper-cased, a leading digit as it is, else "#". */
    public static String getFirstLetter(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) return "#";
        char c = pinyin.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return String.valueOf(Character.toUpperCase(c));
        if (c >= '0' && c <= '9') return String.valueOf(c);
        return "#";
    }
}
