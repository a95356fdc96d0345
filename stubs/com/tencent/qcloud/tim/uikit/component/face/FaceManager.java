// Stand-in for Tencent's chat UI kit (TUIKit, not served): the kit's emojis, read from the codes in
// R.array.emoji_filter_im and the pictures assets/emoji/<code>.png, and the rendering of the codes in a
// text as pictures.
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.uikit.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * getEmojiList builds the emoji list once, under the class lock, and keeps it; while no app
 * context exists it returns a new empty list and keeps nothing. handlerEmojiText finds each
 * bracketed code with FACE_CODE and puts a picture span only over codes found in that list, so any
 * other code stays as text.
 */
public class FaceManager {
    private static final Pattern FACE_CODE = Pattern.compile("\\[[^\\[\\]]+]");
    private static ArrayList<Emoji> emojiList;

    public static synchronized ArrayList<Emoji> getEmojiList() {
        Context context = TUIKit.getAppContext();
        if (emojiList != null || context == null) {
            return emojiList != null ? emojiList : new ArrayList<>();
        }
        emojiList = new ArrayList<>();
        int size = ScreenUtil.getPxByDp(24);
        for (String filter : context.getResources().getStringArray(R.array.emoji_filter_im)) {
            try (InputStream in = context.getAssets().open("emoji/" + filter + ".png")) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    Emoji emoji = new Emoji();
                    emoji.setFilter(filter);
                    emoji.setDesc(filter.substring(1, filter.length() - 1));
                    emoji.setIcon(Bitmap.createScaledBitmap(bitmap, size, size, true));
                    emojiList.add(emoji);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return emojiList;
    }

    public static boolean isFaceChar(String faceChar) {
        return find(faceChar) != null;
    }

    public static void handlerEmojiText(TextView textView, String content) {
        textView.setText(handlerEmojiText(content));
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(textView.length());
        }
    }

    public static CharSequence handlerEmojiText(String content) {
        return handlerEmojiText(new SpannableStringBuilder(), content);
    }

    /** Appends content to builder, its emoji codes shown as their pictures. */
    public static CharSequence handlerEmojiText(SpannableStringBuilder builder, String content) {
        if (content == null) {
            return builder;
        }
        int start = builder.length();
        builder.append(content);
        Matcher matcher = FACE_CODE.matcher(content);
        while (matcher.find()) {
            Emoji emoji = find(matcher.group());
            if (emoji != null) {
                builder.setSpan(new ImageSpan(TUIKit.getAppContext(), emoji.getIcon()),
                        start + matcher.start(), start + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private static Emoji find(String filter) {
        for (Emoji emoji : getEmojiList()) {
            if (emoji.getFilter().equals(filter)) {
                return emoji;
            }
        }
        return null;
    }
}
