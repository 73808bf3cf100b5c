package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for RongCloud IMKit's image loader hook (not served here): the app plugs in its own. */
public interface KitImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadConversationListPortrait(Context context, String url, ImageView imageView);

    void loadConversationPortrait(Context context, String url, ImageView imageView);
}
