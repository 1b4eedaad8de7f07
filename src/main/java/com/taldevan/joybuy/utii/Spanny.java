/*
 * Extends SpannableStringBuilder so that appends return Spanny and can be chained. The varargs
 * form attaches each given span to exactly the range just appended.
 */
package com.taldevan.joybuy.utii;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A chainable SpannableStringBuilder: each append may carry spans for the appended text.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny(CharSequence text) {
        super(text);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans) {
            // Exclusive at both ends, so later appends stay unstyled; appending "ab" to "xy" spans
            // 2 to 4.
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
