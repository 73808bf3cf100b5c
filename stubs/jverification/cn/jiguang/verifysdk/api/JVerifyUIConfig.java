package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for JVerification's auth page look (not served here): the builder keeps each setting by
 * name, and the views the app adds with their click callbacks.
 */
public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.views));
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<View> views = new ArrayList<>();

        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }
        public Builder setNumberSize(Number size) { return set("numberSize", size); }
        public Builder setNumberTextBold(boolean bold) { return set("numberTextBold", bold); }
        public Builder setNumberColor(int color) { return set("numberColor", color); }
        public Builder setNavColor(int color) { return set("navColor", color); }
        public Builder setStatusBarDarkMode(boolean dark) { return set("statusBarDarkMode", dark); }
        public Builder setStatusBarColorWithNav(boolean withNav) { return set("statusBarColorWithNav", withNav); }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return set("privacyCheckboxHidden", hidden); }
        public Builder setLogBtnHeight(int height) { return set("logBtnHeight", height); }
        public Builder setLogBtnTextSize(int size) { return set("logBtnTextSize", size); }
        public Builder setLogBtnOffsetY(int offsetY) { return set("logBtnOffsetY", offsetY); }
        public Builder setLogBtnTextColor(int color) { return set("logBtnTextColor", color); }
        public Builder setLogBtnImgPath(String path) { return set("logBtnImgPath", path); }
        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }
        public Builder setAppPrivacyOne(String name, String url) { return set("appPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return set("appPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return set("appPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyOffsetY(int offsetY) { return set("privacyOffsetY", offsetY); }
        public Builder setSloganTextColor(int color) { return set("sloganTextColor", color); }
        public Builder setSloganTextSize(int size) { return set("sloganTextSize", size); }
        public Builder setSloganOffsetY(int offsetY) { return set("sloganOffsetY", offsetY); }

        public Builder enableHintToast(boolean enable, Toast toast) {
            return set("hintToast", enable ? toast : Boolean.FALSE);
        }

        /** A view of the app's on the auth page; the callback runs on its clicks. */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            // finishFlag is ignored; in JVerification a true flag closes the auth page when the
            // view is clicked.
            return addView(view, callback);
        }

        /** A view of the app's in the auth page's title bar. */
        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
            return addView(view, callback);
        }

        private Builder addView(View view, JVerifyUIClickCallback callback) {
            if (callback != null) view.setOnClickListener(v -> callback.onClicked(v.getContext(), v));
            views.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
