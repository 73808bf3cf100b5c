package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

/** Stand-in for the Youdao SDK's request settings (not served here): from and to which language. */
public class TranslateParameters {
    /**
     * Only the source and target languages are kept here, while the Youdao SDK's builder takes
     * further request settings.
     */
    private final Language from;
    private final Language to;

    private TranslateParameters(Builder builder) {
        from = builder.from;
        to = builder.to;
    }

    public Language getFrom() {
        return from;
    }

    public Language getTo() {
        return to;
    }

    public static class Builder {
        private Language from = Language.AUTO;
        private Language to = Language.CHINESE;

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(this);
        }
    }
}
