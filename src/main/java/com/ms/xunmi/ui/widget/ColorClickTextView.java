/*
 * Builds a sentence in which chosen substrings are coloured, drawn without underline and
 * clickable, and a click reports the substring's index in the items list. The caller sets the full
 * text and the items through the chained setters and then calls build, which lays the spans and
 * installs the movement method. The listener may be set before or after build, because each span
 * reads the field only when clicked.
 */
package com.ms.xunmi.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ms.xunmi.R;

import java.util.List;

/**
 * A sentence whose given parts (e.g. the agreement titles) are coloured and clickable; a click
 * reports the index of the part in the items list.
 */
public class ColorClickTextView extends AppCompatTextView {

    public interface OnTextClickListener {
        void onTextClick(int index);
    }

    /**
     * fullText and items must both be set before build, which reads them directly.
     */
    private String fullText;
    private List<String> items;
    private OnTextClickListener listener;

    public ColorClickTextView(Context context) {
        super(context);
    }

    public ColorClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorClickTextView setColorClickString(String fullText) {
        this.fullText = fullText;
        return this;
    }

    public ColorClickTextView setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public ColorClickTextView build() {
        SpannableString text = new SpannableString(fullText);
        for (int i = 0; i < items.size(); i++) {
            // Only the first occurrence is spanned, and an absent item is skipped while later
            // items keep their own index. For "Read A and B" with items ["B", "A"], "B" is at 11
            // and gets span [11, 12) reporting 0, and "A" gets [5, 6) reporting 1.
            int start = fullText.indexOf(items.get(i));
            if (start < 0) {
                continue;
            }
            final int index = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onTextClick(index);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_F23F86));
                    ds.setUnderlineText(false);
                }
            }, start, start + items.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        // Without LinkMovementMethod the spans would draw but taps would reach no onClick; the
        // transparent highlight removes the coloured tap background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        return this;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }
}
