/*
 * Callback for a tapped number, giving its text and the TextView that shows it.
 */
package info.habi.quranapp;

import android.widget.TextView;

public interface INumberClickDelegate {
    void onNumberClicked(String number, TextView numberTextView);
}
