/*
 * Sends a tap on a URLSpan in a TextView to the shared delegate, passing the span's URL text.
 * Every other touch is left to LinkMovementMethod. One instance is shared through getInstance, and
 * its delegate must be set before any link is released on.
 */
package info.habi.quranapp;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that hands a tapped link's URL, the number that Linkify linked, to the
 * delegate instead of opening it. Other touches behave as LinkMovementMethod's do.
 */
public class BetterLinkMovementMethod extends LinkMovementMethod {
    /**
     * Shared instance, created by the first getInstance call and reused by every caller after it.
     */
    private static BetterLinkMovementMethod sInstance;
    /**
     * Public and held by the shared instance, so the last assignment applies to every TextView
     * that uses it.
     */
    public INumberClickDelegate delegate;

    public static BetterLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new BetterLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the release is intercepted; press and move events still reach LinkMovementMethod.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Maps view coordinates to layout coordinates by removing padding and adding scroll,
            // e.g. x=50 with 16 px padding and no scroll gives 34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // A zero-length range returns the spans that cover the offset; only the first one is
            // passed on.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length != 0) {
                delegate.onNumberClicked(links[0].getURL(), widget);
                // Returning true consumes the event, so the superclass never opens the link
                // itself.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
