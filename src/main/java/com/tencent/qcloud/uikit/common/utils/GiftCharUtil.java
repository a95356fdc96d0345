/*
 * Builds styled, clickable text for TextViews from gift and broadcast records. Nicknames become
 * click spans that open a profile route through ARouter unless the id is the stored current user,
 * and UnderlineSpan subclasses recolour names and gift names with the underline turned off. For
 * gift notices sent by the current user, setText builds first-pass text and setlistener then waits
 * for layout to decide whether to fold the recipient list at MAX_LINE lines. Fold state per list
 * position lives in mBooleanSparseArray on the shared instance, and fold or expand taps report
 * back through SpanListener.
 */
package com.tencent.qcloud.uikit.common.utils;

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

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.vo.GiftNocieVO;
import com.alronix.future.libdata.vo.SystemMsgVO;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

public class GiftCharUtil {
    /**
     * Created lazily in getInstance, so its fields (fold state, paint, scratch rectangles) are
     * shared by every TextView it formats.
     */
    public static GiftCharUtil mInstance;

    /**
     * Maps a list position to true when that notice is expanded; absent entries read as false
     * (folded). Created on the first handleGiftNotice call, which setlistener's pre-draw code
     * depends on.
     */
    SparseArray<Boolean> mBooleanSparseArray;
    private TextPaint mTextPaint;
    private SpannableString foldSpan;//折叠状态数据
    private SpannableString expandSpan;//展开状态数据
    private int mLineCount;
    /**
     * Line count at which a recipient list is folded; the cut is measured on line index MAX_LINE -
     * 1, the fifth line.
     */
    private static final int MAX_LINE = 5;
    /**
     * Scratch values written during the fold measurement in onPreDraw.
     */
    String curStr;
    Rect lastlineRect;
    Rect nickEndRect;

    private GiftCharUtil() {

    }

    /**
     * Creates the instance on first call while holding the class lock, so concurrent first calls
     * end up with one instance.
     */
    public static GiftCharUtil getInstance() {
        synchronized (GiftCharUtil.class) {
            if (mInstance == null) {
                mInstance = new GiftCharUtil();
            }
        }

        return mInstance;
    }

    /**
     * Notified after a fold or expand link has stored the new state for its position, so the owner
     * can redraw that item.
     */
    public interface SpanListener {
        void onSpanClick();
    }

    /**
     * Links and colours the sender and receiver nicknames inside the content. The sender range
     * starts at the first occurrence of the sender nickname, and the receiver range at the last
     * occurrence of the receiver nickname. A nickname missing from the content (index -1) or a bad
     * colour string throws before setText, so the exception is printed and the TextView is left as
     * it was.
     */
    public void handleGiftChar(TextView textView, SystemMsgVO systemMsgVO) {
        try {
            String frequest = systemMsgVO.getFromNickname();
            int index = systemMsgVO.getContent().indexOf(frequest);
            String toNickname = systemMsgVO.getToNickname();
            int x = systemMsgVO.getContent().lastIndexOf(toNickname);

            // Color.parseColor throws IllegalArgumentException for an unparseable string; the
            // catch below handles it.
            final int fromColor = Color.parseColor(systemMsgVO.getFromFontColor());
            final int toColor = Color.parseColor(systemMsgVO.getToFontColor());
            SpannableString sp = new SpannableString(systemMsgVO.getContent());
            // The click span and the colour span cover the same range: the ClickableSpan receives
            // taps, while the UnderlineSpan subclass sets the colour and removes the underline.
            sp.setSpan(new toUserMainClick(systemMsgVO.getFromId()), index, index + frequest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new UnderlineSpan() {
                // 更新绘制状态
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(fromColor);
                    ds.setUnderlineText(false); //去除超链接的下划线
                }
            }, index, index + frequest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            sp.setSpan(new toUserMainClick(systemMsgVO.getToId()), x, x + toNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new UnderlineSpan() {
                // 更新绘制状态
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(toColor);
                    ds.setUnderlineText(false); //去除超链接的下划线
                }
            }, x, x + toNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sp);
            // ClickableSpan taps are only delivered when LinkMovementMethod is set.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When the stored current user sent the gift, delegates to the foldable multi-recipient
     * layout. Otherwise it shows "sender送给您giftxN" with only the sender linked. pos identifies the
     * list item whose fold state is kept.
     */
    public void handleGiftNotice(TextView textView, GiftNocieVO vo, int pos,SpanListener spanListener) {
        if (mBooleanSparseArray == null) {
            mBooleanSparseArray = new SparseArray<>();
        }
        // The stored user_id is parsed as a long; a non-numeric stored value throws
        // NumberFormatException here.
        if (vo.getFromUserId() == Long.parseLong(BaseApplication.getSPUtils().getString("user_id"))) {
            setText(textView, pos, vo,spanListener);
        } else {
            //nick
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            SpannableString nickSpan = new SpannableString(vo.getFromNickname());
            nickSpan.setSpan(new toUserMainClick(vo.getFromUserId()), 0, nickSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickSpan.setSpan(new UnderlineSpan() {
                // 更新绘制状态
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#396484"));
                    ds.setUnderlineText(false); //去除超链接的下划线
                }
            }, 0, nickSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringBuilder.append(nickSpan).append("送给您");


            //gift name
            SpannableString giftNamenSpan = new SpannableString(vo.getGiftName());
            giftNamenSpan.setSpan(new UnderlineSpan() {
                // 更新绘制状态
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#e30000"));
                    ds.setUnderlineText(false); //去除超链接的下划线
                }
            }, 0, giftNamenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A quantity of 3 yields the suffix "x3".
            stringBuilder.append(giftNamenSpan).append("x" + vo.getQuantity());

            textView.setText(stringBuilder);
        }


        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from flashing a background colour.
        textView.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));

    }

    /**
     * Builds first-pass text: the prefix "您已成功送出<gift>x<n>给" plus recipient names, so the TextView
     * can be laid out and measured. strFrom holds the same prefix as plain text for the expanded
     * form. setlistener replaces this text after layout.
     */
    private void setText(TextView textView, int position, GiftNocieVO giftNocieVO, SpanListener spanListener) {
        String[] userNickNames = giftNocieVO.getToNickname().split(",");
        String strFrom = "您已成功送出" + giftNocieVO.getGiftName() + "x" + giftNocieVO.getQuantity() + "给";
        SpannableString youSpan = new SpannableString("您已成功送出");
        SpannableString giftNamenSpan = new SpannableString(giftNocieVO.getGiftName());
        giftNamenSpan.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#E30000"));
                ds.setUnderlineText(false);
            }
        }, 0, giftNamenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString xCitySpan = new SpannableString("x" + giftNocieVO.getQuantity() + "给");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(youSpan).append(giftNamenSpan).append(xCitySpan);
        // Stops at length - 1, so names "a,b,c" give "a,b,". With a single name, the loop body
        // never runs and no setText happens here.
        for (int i = 0; i < userNickNames.length - 1; i++) {
            String str = userNickNames[i] + ",";
            SpannableString tengrenSpan = new SpannableString(str);
            // This onClick is empty. Recipient links that open profiles are attached later by
            // getSpannaStringByIndex.
            tengrenSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            }, 0, tengrenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tengrenSpan.setSpan(new UnderlineSpan() {
                // 更新绘制状态
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#396484"));
                    ds.setUnderlineText(false); //去除超链接的下划线
                }
            }, 0, tengrenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(tengrenSpan);
            // Set on each iteration; the last call leaves the complete first-pass text.
            textView.setText(spannableStringBuilder);

        }


        setlistener(textView, strFrom, position, giftNocieVO,spanListener);
    }


    /**
     * Registers a pre-draw listener because getLineCount and getLayout are only meaningful once
     * the TextView has laid out the text from setText. On that pass it rewrites the text in one of
     * three forms. At MAX_LINE or more lines and not expanded, it is folded; if expanded, the full
     * list is shown with a collapse link; under MAX_LINE lines, the full list is shown with no
     * control.
     */
    private void setlistener(final TextView textView, final String strFrom, final int position, final GiftNocieVO giftNocieVO, final SpanListener spanListener) {

        String[] toNickname = giftNocieVO.getToNickname().split(",");

        // Count suffix such as "等3人" for three recipients, appended in all three forms.
        String endStr_1 = "等" + toNickname.length + "人";
        final SpannableString dengSpan = new SpannableString(endStr_1);
        // Uses the TextView's own paint so measured widths match what is drawn.
        mTextPaint = textView.getPaint();
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // This measures the first-pass text from setText, which omits the last
                        // recipient.
                        mLineCount = textView.getLineCount();
                        Layout layout = textView.getLayout();
                        if (mLineCount >= MAX_LINE) {//行数超过规定的最大行数，按展开状态决定显示折叠或全部的文本
                            // Positions never toggled read false and take the folded branch.
                            if (!mBooleanSparseArray.get(position, false)) {
                                // Character range of the fifth line, used to find where to cut the
                                // recipient list.
                                int temSelectionStart = layout.getLineStart(MAX_LINE - 1);
                                int temSelectionEnd = layout.getLineEnd(MAX_LINE - 1);
                                String currentLineText = textView.getText().toString().substring(temSelectionStart, temSelectionEnd);
                                Rect dengRect = new Rect();
                                mTextPaint.getTextBounds(dengSpan.toString(), 0, dengSpan.length(), dengRect);

                                Rect lastRect = new Rect();
                                mTextPaint.getTextBounds(currentLineText, 0, currentLineText.length(), lastRect);

                                // Width of the cut line minus the room needed for the count
                                // suffix. For example, a 300px line and a 40px suffix leave 260.
                                int lastlineLength = lastRect.width() - dengRect.width();
                                String[] currentLineNames = currentLineText.split(",");
                                int length = 0;
                                int index = 0;
                                lastlineRect = new Rect();
                                nickEndRect = new Rect();
                                // Adds each comma-separated piece's width plus one comma width.
                                // The first piece whose running total reaches lastlineLength - 20
                                // is the cut name. With 260, pieces of 80, 90 and 70 plus 5 per
                                // comma total 85, 180 and then 255, which reaches 240 at the third
                                // piece.
                                for (int i = 0; i < currentLineNames.length; i++) {

                                    mTextPaint.getTextBounds(currentLineNames[i], 0, currentLineNames[i].length(), lastlineRect);
                                    mTextPaint.getTextBounds(",", 0, 1, nickEndRect);

                                    length += lastlineRect.width() + nickEndRect.width();

                                    if (length >= (lastlineLength - 20)) {
                                        curStr = currentLineNames[i];
                                        // Maps the cut name back to its index in the full
                                        // recipient array. If no piece reaches the threshold,
                                        // index stays 0 and the folded text lists no names.
                                        index = getIdnexFromOriginalStr(toNickname, curStr);
                                        break;
                                    }
                                }

                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                SpannableString youSpan = new SpannableString("您已成功送出");
                                SpannableString giftNamenSpan = new SpannableString(giftNocieVO.getGiftName());
                                giftNamenSpan.setSpan(new UnderlineSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#E30000"));
                                        ds.setUnderlineText(false);
                                    }
                                }, 0, giftNamenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                SpannableString xCitySpan = new SpannableString("x" + giftNocieVO.getQuantity() + "给");
                                spannableStringBuilder.append(youSpan).append(giftNamenSpan).append(xCitySpan);

                                // Links only the recipients before the cut index; index 7 shows
                                // names 0 to 6, and the cut name itself is left out.
                                for (int i = 0; i < index; i++) {
                                    spannableStringBuilder.append(getSpannaStringByIndex(i, giftNocieVO));
                                }
                                //等多少人
                                spannableStringBuilder.append(dengSpan);
                                /**新起一行*/
                                spannableStringBuilder.append("\n");


                                // The "点击查看更多" link only stores true for this position and calls
                                // the listener. It does not rewrite the text itself, so the new
                                // form appears when the item is bound again.
                                final SpannableString spanExpand = new SpannableString("点击查看更多");
                                spanExpand.setSpan(new UnderlineSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#9A9A9A"));
                                    }
                                }, 0, spanExpand.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spanExpand.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        //点击后变成全文
                                        mBooleanSparseArray.put(position, true);
                                        spanListener.onSpanClick();
                                    }
                                }, 0, spanExpand.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(spanExpand);
                                textView.setText(spannableStringBuilder);
                            } else {
                                // Expanded form: the plain strFrom prefix (gift name not
                                // recoloured), every recipient linked, the count suffix, a
                                // newline, then a "点击收缩" link that stores false for this position.
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                spannableStringBuilder.append(strFrom);
                                for (int i = 0; i < toNickname.length; i++) {
                                    spannableStringBuilder.append(getSpannaStringByIndex(i, giftNocieVO));
                                }
                                spannableStringBuilder.append(dengSpan);
                                spannableStringBuilder.append("\n");

                                final SpannableString spanFold = new SpannableString("点击收缩");
                                spanFold.setSpan(new UnderlineSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(Color.parseColor("#9A9A9A"));
                                    }
                                }, 0, spanFold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                spanFold.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        //点击后恢复折叠
                                        mBooleanSparseArray.put(position, false);
                                        spanListener.onSpanClick();
                                    }
                                }, 0, spanFold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder.append(spanFold);
                                textView.setText(spannableStringBuilder);
                            }


                        } else {
                            // Under MAX_LINE lines: the prefix with the red gift name, every
                            // recipient linked and the count suffix, with no fold control.
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                            SpannableString youSpan = new SpannableString("您已成功送出");
                            SpannableString giftNamenSpan = new SpannableString(giftNocieVO.getGiftName());
                            giftNamenSpan.setSpan(new UnderlineSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(Color.parseColor("#E30000"));
                                    ds.setUnderlineText(false);
                                }
                            }, 0, giftNamenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableString xCitySpan = new SpannableString("x" + giftNocieVO.getQuantity() + "给");
                            stringBuilder.append(youSpan).append(giftNamenSpan).append(xCitySpan);
                            for (int i = 0; i < toNickname.length; i++) {
                                stringBuilder.append(getSpannaStringByIndex(i, giftNocieVO));
                            }
                            stringBuilder.append(dengSpan);
                            textView.setText(stringBuilder);
                        }
                        // Removing the listener makes this a single pass. Otherwise the setText
                        // calls above would cause it to run again on later draws and rebuild the
                        // text each time.
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning true lets the current draw proceed with the text just set.
                        return true;
                    }
                });
    }


    /**
     * Builds the linked span for recipient i, splitting the nickname and id lists on commas on
     * every call. The lists are matched by position, so they need the same count and each id must
     * parse as a long. Names "a,b" with ids "11,22" and i = 1 give "b," linking to profile 22.
     */
    private SpannableString getSpannaStringByIndex(int i, GiftNocieVO giftNocieVO) {
        String[] userNickNames = giftNocieVO.getToNickname().split(",");
        String[] userIdNames = giftNocieVO.getToUserIdArray().split(",");


        String str = userNickNames[i] + ",";
        SpannableString tengrenSpan = new SpannableString(str);
        tengrenSpan.setSpan(new toUserMainClick(Long.parseLong(userIdNames[i])), 0, tengrenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tengrenSpan.setSpan(new UnderlineSpan() {
            // 更新绘制状态
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#396484"));
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        }, 0, tengrenSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tengrenSpan;
    }

    /**
     * @param originalToUsers 原始数据
     * @param lastLineStr     剩余需要折叠的String
     * @return 匹配到的下标，未找到时为最后一个下标
     */
    private int getIdnexFromOriginalStr(String[] originalToUsers, String lastLineStr) {

        // Exact equals against each full nickname. With duplicate nicknames the first match wins,
        // and no match falls back to the last index.
        for (int i = 0; i < originalToUsers.length; i++) {
            if (lastLineStr.equals(originalToUsers[i])) {
                return i;
            }
        }
        return originalToUsers.length - 1;
    }


    /**
     * Click span holding a user id; opens the "/app/act/profile" route with that id passed as
     * "userId".
     */
    static class toUserMainClick extends ClickableSpan {
        private long userId;

        public toUserMainClick(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            // Compares the id's decimal string with the stored user_id string, so tapping the
            // current user's own name does nothing.
            if (String.valueOf(userId).equals(BaseApplication.getSPUtils().getString("user_id"))) {
                return;
            }
            ARouter.getInstance().build("/app/act/profile").withLong("userId", userId).navigation();
        }
    }

    /**
     * 内容中含有"</>"即视为喇叭消息
     */
    public boolean isHornContent(CharSequence sourceStr) {
        // Plain substring test on the text form: "a</>b" is true and "a<>b" is false.
        if (sourceStr.toString().contains("</>")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds an orange, linked sender nickname followed by "说:". It then hands that prefix and the
     * content to FaceManager.handlerEmojiText and shows the result with links enabled. Any
     * exception, such as a bad nickname or colour, is printed and leaves the TextView unchanged.
     */
    public void handleHorn(TextView textView, SystemMsgVO systemMsgVO) {

        try {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            SpannableString nameSpan = new SpannableString(systemMsgVO.getFromNickname());
            nameSpan.setSpan(new toUserMainClick(systemMsgVO.getFromId()), 0, systemMsgVO.getFromNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameSpan.setSpan(new UnderlineSpan() {
                // 更新绘制状态
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FA7A15"));
                    ds.setUnderlineText(false); //去除超链接的下划线
                }
            }, 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(nameSpan);
            stringBuilder.append("说:");
            textView.setText(FaceManager.handlerEmojiText(stringBuilder, systemMsgVO.getContent()));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(ContextCompat.getColor(BaseUtil.getContext(), android.R.color.transparent));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

}
