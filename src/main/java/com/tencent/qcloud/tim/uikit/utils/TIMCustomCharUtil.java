/*
 * Builds styled, clickable text for gift and system chat messages and puts it on a TextView. Each
 * method assembles SpannableStrings in which a nickname carries a toUserMainClick span for taps
 * and a color-only UnderlineSpan, then installs LinkMovementMethod so those taps reach the spans.
 * handleGiftNotice branches on whether the stored current user sent the gift, and sent gifts go to
 * setGiftOut, which lists recipients from two parallel comma-separated strings. setlistener waits
 * for layout through a one-shot pre-draw listener to fold recipient lists of five or more lines.
 * Per-row fold state lives in mBooleanSparseArray, and measuring scratch values live in fields of
 * the shared singleton.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.vo.GiftNocieVO;
import com.alronix.future.libdata.vo.SystemMsgVO;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

public class TIMCustomCharUtil {
    /**
     * Line-count threshold for folding in setlistener, and also the fold point: the text of line
     * index MAX_LINE - 1 (the fifth line) is measured to decide how many names fit.
     */
    private static final int MAX_LINE =5;
    public static TIMCustomCharUtil mInstance;
    /**
     * Segment of the fifth line at which the width budget ran out in the last pre-draw pass.
     * Because the instance is shared, it and the two Rects below hold only the latest pass's
     * values.
     */
    String curStr;
    Rect lastlineRect;
    Rect nickEndRect;

    private TIMCustomCharUtil() {
    }

    /**
     * Lazily creates the one shared instance under the class lock, so concurrent first calls get
     * the same object.
     */
    public static TIMCustomCharUtil getInstance() {
        synchronized (TIMCustomCharUtil.class) {
            if (mInstance == null) {
                mInstance = new TIMCustomCharUtil();
            }
        }
        return mInstance;
    }

    /**
     * Styles a system message whose content already contains both nicknames: each nickname range
     * gets a click span opening that user's profile and a span that sets its own parsed color.
     */
    public void handleGiftChar(TextView textView, SystemMsgVO systemMsgVO){

        try {
            String fromNick = systemMsgVO.getFromNickname();
            // The sender is matched at its first occurrence and the receiver at its last. For
            // content "A送给B玫瑰" with nicknames "A" and "B", the spans cover 0–1 and 3–4.
            int fromIndex = systemMsgVO.getContent().indexOf(fromNick);

            String toNick = systemMsgVO.getToNickname();
            int toIndex = systemMsgVO.getContent().lastIndexOf(toNick);

            final int fromFontColor = Color.parseColor(systemMsgVO.getFromFontColor());
            final int toFontColor = Color.parseColor(systemMsgVO.getToFontColor());
            SpannableString spannableString = new SpannableString(systemMsgVO.getContent());

            toUserMainClick fromNickClick = new toUserMainClick(systemMsgVO.getFromId());
            // The click span and the color span share the same range. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps them from growing if text is inserted at their edges.
            spannableString.setSpan(fromNickClick, fromIndex, fromIndex+fromNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // UnderlineSpan serves only as a paint hook here: it applies the color and turns the
            // underline off.
            UnderlineSpan fromColor = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // The color is parsed before the spans are set, so a bad color string
                    // throws into the catch below rather than during rendering.
                    ds.setColor(fromFontColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(fromColor, fromIndex, fromIndex+fromNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            toUserMainClick toNickClick = new toUserMainClick(systemMsgVO.getToId());
            spannableString.setSpan(toNickClick, toIndex, toIndex+toNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            UnderlineSpan toColor = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(toFontColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(toColor, toIndex, toIndex+toNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // Without LinkMovementMethod the TextView does not route touches to
            // ClickableSpan.onClick, so the nicknames would not be tappable.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Chooses a layout by sender. If the sender is the current user, setGiftOut lists the
     * recipients. Otherwise the text reads sender nickname (tappable), "送给您", gift name in a fixed
     * color, then "x" and the quantity.
     */
    public void handleGiftNotice(TextView textView, GiftNocieVO giftNocieVO){
        // The stored "user_id" string is parsed to a long for comparison. A missing or non-numeric
        // value makes Long.parseLong throw, and nothing here catches it.
        if(giftNocieVO.getFromUserId() == Long.parseLong(BaseApplication.getSPUtils().getString("user_id"))){
            setGiftOut(textView, giftNocieVO);
        }else{
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString start = new SpannableString(giftNocieVO.getFromNickname());
            toUserMainClick click = new toUserMainClick(giftNocieVO.getFromUserId());
            start.setSpan(click, 0, start.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan underlineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#396484"));
                    ds.setUnderlineText(false);
                }
            };
            start.setSpan(underlineSpan, 0, start.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(start);
            spannableStringBuilder.append("送给您");
            SpannableString giftName = new SpannableString(giftNocieVO.getGiftName());
            UnderlineSpan giftColor = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#e30000"));
                    ds.setUnderlineText(false);
                }
            };
            giftName.setSpan(giftColor, 0, giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(giftName);

            // Example: nickname "Tom", gift "Rose", quantity 3 gives "Tom送给您Rosex3".
            spannableStringBuilder.append("x"+giftNocieVO.getQuantity());
            textView.setText(spannableStringBuilder);
        }
        // These run for both branches, so the setGiftOut text also gets clickable links. A
        // transparent highlight color stops the tapped span from showing a pressed background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
    }

    /**
     * Builds "您已成功送出", the colored gift name, "x" plus quantity plus "给", then up to 30 tappable
     * recipient nicknames and a total-count suffix.
     */
    private void setGiftOut(TextView textView, GiftNocieVO giftNocieVO){
        try {
            String[] allToUserNickNames = giftNocieVO.getToNickname().split(",");
            String giftText = "您已成功送出"+giftNocieVO.getGiftName()+"x"+giftNocieVO.getQuantity()+"给";
            // Nicknames and ids are parallel lists: the i-th nickname is linked to the i-th id.
            String[] allToUserIds = giftNocieVO.getToUserIdArray().split(",");
            SpannableString head = new SpannableString("您已成功送出");
            SpannableString giftName = new SpannableString(giftNocieVO.getGiftName());
            SpannableString giftQuantity = new SpannableString("x"+giftNocieVO.getQuantity()+"给");
            UnderlineSpan giftColor = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#E30000"));
                    ds.setUnderlineText(false);
                }
            };
            giftName.setSpan(giftColor, 0, giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(head).append(giftName).append(giftQuantity);

            int length ;
            // At most 30 names are written, however many recipients there are.
            if(allToUserNickNames.length > 30){
                length = 30;
            }else{
                length = allToUserNickNames.length;
            }
            for(int i = 0; i < length; i++){
                // The trailing comma is inside the span, so it is colored and tappable together
                // with the name.
                SpannableString cur = new SpannableString(allToUserNickNames[i]+",");
                toUserMainClick click = new toUserMainClick(Long.parseLong(allToUserIds[i]));
                cur.setSpan(click, 0, cur.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                UnderlineSpan nickColor = new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#396484"));
                        ds.setUnderlineText(false);
                    }
                };
                cur.setSpan(nickColor, 0, cur.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(cur);
            }
            // The suffix uses the full recipient count, not the number shown. With 45 names, 30
            // are listed and then "等45人" follows.
            SpannableString last = new SpannableString("等"+allToUserNickNames.length+"人");
            spannableStringBuilder.append(last);
            textView.setText(spannableStringBuilder);

        }catch (Exception e){

        }

    }

    /**
     * Click span bound to one user id. Tapping opens the "/app/act/profile" route with that id
     * passed as the long extra "userId".
     */
    static class toUserMainClick extends ClickableSpan{
        private long userId;

        public toUserMainClick(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Tapping your own nickname does nothing. The id is compared as a string with the
            // stored "user_id".
            if(String.valueOf(userId).equals(BaseApplication.getSPUtils().getString("user_id"))){
                return;
            }
            ARouter.getInstance().build("/app/act/profile").withLong("userId",userId).navigation();
        }
    }

    /**
     * Expanded flag per list position. A position with no entry reads as false, which means
     * folded.
     */
    SparseArray<Boolean> mBooleanSparseArray;
    private int mLineCount;
    private SpannableString foldSpan;
    private SpannableString expandSpan;

    private TextPaint mTextPaint;




    /**
     * Defers text building until the TextView has a layout. The first pre-draw then picks one of
     * three texts: folded with a "点击查看更多" link when the text has at least MAX_LINE lines and posi
     * is not expanded, expanded with a "点击收缩" link when it is, and the full list when it has fewer
     * lines. Toggling writes mBooleanSparseArray and calls spanListener, which must redraw the row
     * for the other text to appear.
     */
    private void setlistener(final TextView textView, final String strFrom, final int posi,
                             final GiftNocieVO giftNocieVO, final SpanListener spanListener) {
        final String[] allToUserNickNames = giftNocieVO.getToNickname().split(",");
        final SpannableString foldSpan = new SpannableString("等"+allToUserNickNames.length+"人");
        // The view's own paint is used so that measured widths match the font the text is drawn
        // with.
        mTextPaint = textView.getPaint();
        ViewTreeObserver observer = textView.getViewTreeObserver();
        // getLineCount and getLayout give real values only after measuring, which is why this
        // waits for the pre-draw callback.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mLineCount = textView.getLineCount();
                Layout layout = textView.getLayout();
                if (mLineCount >= MAX_LINE) {
                    if (!mBooleanSparseArray.get(posi, false)) {
                        //展示收起
                        int lineStart = layout.getLineStart(MAX_LINE - 1);

                        int lineEnd = layout.getLineEnd(MAX_LINE - 1);

                        String tailString = textView.getText().toString().substring(lineStart, lineEnd);

                        Rect rect = new Rect();

                        mTextPaint.getTextBounds(foldSpan.toString(), 0, foldSpan.length(), rect);

                        int tailStringWidth1 = rect.width();

                        mTextPaint.getTextBounds(tailString, 0, tailString.length(), rect);

                        int tailStringWidth2 = rect.width();

                        // Room left on the fifth line once the fold suffix "等N人" is allowed for:
                        // the line's pixel width minus the suffix width.
                        int widthG = tailStringWidth2 - tailStringWidth1;

                        String[] ss = tailString.split(",");

                        lastlineRect = new Rect();
                        nickEndRect = new Rect();

                        int tw = 0;

                        int spannaStringCount = 0;

                        // Adds up the width of each comma-separated segment plus one comma and
                        // stops at the first segment that reaches widthG - 20. Example: widthG 300
                        // and segments 80px wide with 5px commas give sums 85, 170, 255, 340, so
                        // it stops at the fourth (index 3) since 340 ≥ 280. If the sum never
                        // reaches that value, spannaStringCount stays 0.
                        for(int i = 0; i < ss.length; i++){
                            mTextPaint.getTextBounds(ss[i],0, ss[i].length(), lastlineRect);
                            mTextPaint.getTextBounds(",",0, 1, nickEndRect);
                            tw += lastlineRect.width();
                            tw += nickEndRect.width();
                            if(tw >= widthG - 20){
                                curStr = ss[i];
                                // The segment is looked up in the full name list. A partial name
                                // at the start of the line, or head text, matches nothing and
                                // falls back to the last index.
                                spannaStringCount = getIdnexFromOriginalStr(allToUserNickNames, curStr);
                                break;
                            }
                        }
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        SpannableString head = new SpannableString("您已成功送出");
                        SpannableString giftName = new SpannableString(giftNocieVO.getGiftName());
                        SpannableString giftQuantity = new SpannableString("x"+giftNocieVO.getQuantity()+"给");
                        UnderlineSpan giftColor = new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#E30000"));
                                ds.setUnderlineText(false);
                            }
                        };
                        giftName.setSpan(giftColor, 0, giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(head).append(giftName).append(giftQuantity);
                        // Names 0 to spannaStringCount - 1 are kept, so the name at which the
                        // budget ran out is itself left out.
                        for(int j = 0; j < spannaStringCount; j++){
                            SpannableString nickSpannaStr = getSpannaStringByIndex(j, giftNocieVO);
                            spannableStringBuilder.append(nickSpannaStr);
                        }
                        spannableStringBuilder.append(foldSpan);
                        // The newline puts the expand link on a line of its own below the folded
                        // list.
                        spannableStringBuilder.append("\n");
                        final SpannableString expandSpan = new SpannableString("点击查看更多");
                        UnderlineSpan expandColor = new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#9A9A9A"));
                            }
                        };
                        expandSpan.setSpan(expandColor, 0, expandSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        expandSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Marks this position expanded. The text shown now is not changed
                                // until the listener causes a rebind.
                                mBooleanSparseArray.put(posi, true);
                                spanListener.onSpanClick();
                            }
                        }, 0, expandSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(expandSpan);
                        textView.setText(spannableStringBuilder);

                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        // The expanded text starts from the caller's strFrom rather than
                        // rebuilding the head, and then lists every recipient, not capped at 30.
                        spannableStringBuilder.append(strFrom);
                        for(int i = 0; i < allToUserNickNames.length; i++){
                            SpannableString cur = getSpannaStringByIndex(i, giftNocieVO);
                            spannableStringBuilder.append(cur);
                        }
                        spannableStringBuilder.append(foldSpan);
                        spannableStringBuilder.append("\n");
                        final SpannableString expandSpan = new SpannableString("点击收缩");
                        UnderlineSpan expandColor = new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#9A9A9A"));
                            }
                        };
                        expandSpan.setSpan(expandColor, 0, expandSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        expandSpan.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Resets this position to folded, so the next pre-draw that
                                // measures at least MAX_LINE lines folds again.
                                mBooleanSparseArray.put(posi, false);
                                spanListener.onSpanClick();
                            }
                        }, 0, expandSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.append(expandSpan);
                        textView.setText(spannableStringBuilder);
                    }
                } else {
                    // Fewer than MAX_LINE lines: the full recipient list is written with the count
                    // suffix and no toggle link.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    SpannableString head = new SpannableString("您已成功送出");
                    SpannableString giftName = new SpannableString(giftNocieVO.getGiftName());
                    UnderlineSpan giftColor = new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#E30000"));
                            ds.setUnderlineText(false);
                        }
                    };
                    giftName.setSpan(giftColor, 0, giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString giftQuantity = new SpannableString("x"+giftNocieVO.getQuantity()+"给");
                    spannableStringBuilder.append(head).append(giftName).append(giftQuantity);
                    for(int i = 0; i < allToUserNickNames.length; i++){
                        SpannableString cur = getSpannaStringByIndex(i, giftNocieVO);
                        spannableStringBuilder.append(cur);
                    }
                    spannableStringBuilder.append(foldSpan);
                    textView.setText(spannableStringBuilder);
                }
                // The listener removes itself, so the setText calls above do not trigger another
                // measure-and-rebuild pass. Returning true lets this frame draw.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Builds the tappable "nickname," span for recipient i. Both strings are split again on every
     * call. Example: names "a,b" and ids "11,22" with i = 1 give "b," linked to user 22.
     */
    private SpannableString getSpannaStringByIndex(int i, GiftNocieVO giftNocieVO){

        String[] allToUserNickNames = giftNocieVO.getToNickname().split(",");
        String[] allToUserIds = giftNocieVO.getToUserIdArray().split(",");

        SpannableString cur = new SpannableString(allToUserNickNames[i]+",");
        toUserMainClick click = new toUserMainClick(Long.parseLong(allToUserIds[i]));
        cur.setSpan(click, 0, cur.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan nickColor = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#396484"));
                ds.setUnderlineText(false);
            }
        };
        cur.setSpan(nickColor, 0, cur.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return cur;

    }

    /**
     * Returns the index of the first exact match, or allNames.length - 1 when none matches, so
     * callers always get an index within range for a non-empty array.
     */
    private int getIdnexFromOriginalStr(String[] allNames, String cur){
        for(int i = 0; i < allNames.length; i++){
            if(cur.equals(allNames[i])){
                return i;
            }
        }
        return allNames.length - 1;
    }

    /**
     * Called after an expand or collapse link flips the stored state, so the owner can redraw with
     * the new state.
     */
    public interface SpanListener {
        void onSpanClick();
    }

    /**
     * True exactly when the text contains "</>"; this tag test is all that marks horn content.
     */
    public boolean isHornContent(CharSequence customMsg){

        String content = customMsg.toString();

        if(content.contains("</>")){
            return true;
        }else{
            return false;
        }

    }

    /**
     * Builds a horn line: the sender's nickname (tappable, fixed color) followed by "说:". That
     * prefix and the raw content go to FaceManager.handlerEmojiText, and its result becomes the
     * text.
     */
    public void handleHorn(TextView textView, SystemMsgVO systemMsgVO){
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString nick = new SpannableString(systemMsgVO.getFromNickname());
            toUserMainClick click = new toUserMainClick(systemMsgVO. getFromId());
            // The span end comes from the nickname's length, which equals nick.length(), so it
            // covers the whole nickname.
            nick.setSpan(click, 0, systemMsgVO.getFromNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            UnderlineSpan underlineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FA7A15"));
                    ds.setUnderlineText(false);
                }
            };
            nick.setSpan(underlineSpan, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(nick);
            spannableStringBuilder.append("说:");

            textView.setText(FaceManager.handlerEmojiText(spannableStringBuilder, systemMsgVO.getContent()));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
