package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

import java.util.Collections;

/**
 * Stand-in for the Youdao translator (com.youdao.sdk is not served here, and there is no translation
 * server). It translates only what needs no translating: text already in the target language (or
 * with no letters at all) comes back unchanged; anything else comes back as
 * TRANSLATE_SERVICE_UNAVAILABLE. The listener is called before lookup returns.
 */
public class Translator {
    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    /**
     * The Youdao SDK sends the text to its online translation service rather than comparing
     * languages as this stub does.
     */
    public void lookup(String input, String requestId, TranslateListener listener) {
        Language source = parameters.getFrom() == Language.AUTO ? detect(input) : parameters.getFrom();
        if (source == null || source == parameters.getTo()) {
            listener.onResult(new Translate(input, Collections.singletonList(input)), input, requestId);
        } else {
            listener.onError(TranslateErrorCode.TRANSLATE_SERVICE_UNAVAILABLE, requestId);
        }
    }

    /** The language the text's letters are in, or null when it has none. */
    private static Language detect(String text) {
        boolean latin = false, vietnamese = false;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) return Language.CHINESE;
            if (Character.isLetter(c)) {
                latin = true;
                if (c > 0x7F) vietnamese = true;
            }
        }
        return vietnamese ? Language.VIETNAMESE : latin ? Language.ENGLISH : null;
    }
}
