package com.youdao.sdk.ydtranslate;

import java.util.List;

/** Stand-in for the Youdao SDK's result (not served here): the input and its translations. */
public class Translate {
    /**
     * Only the query and its translations are kept, while the Youdao SDK's result also carries
     * further fields such as explanations and phonetics.
     */
    private final String query;
    private final List<String> translations;

    public Translate(String query, List<String> translations) {
        this.query = query;
        this.translations = translations;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getTranslations() {
        return translations;
    }
}
