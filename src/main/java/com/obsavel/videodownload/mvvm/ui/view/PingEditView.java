/*
 * An edit text that watches its own text and calls one optional listener each time the content
 * reaches exactly four characters.
 */
package com.obsavel.videodownload.mvvm.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * PIN field: once four digits are typed it hands itself to the listener set with
 * setInputFinishListener.
 */
public class PingEditView extends AppCompatEditText {

    public interface OnPinInputListener {
        void onPinInput(AppCompatEditText v);
    }

    /**
     * Null until setInputFinishListener is called; only the listener set last is notified.
     */
    private OnPinInputListener inputFinishListener;

    public PingEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is checked after every edit and counts characters, not digits. Typing
                // a fifth character or deleting down to three sends nothing, and deleting from
                // five back to four sends the call again.
                if (s.length() == 4 && inputFinishListener != null) {
                    inputFinishListener.onPinInput(PingEditView.this);
                }
            }
        });
    }

    public void setInputFinishListener(OnPinInputListener listener) {
        this.inputFinishListener = listener;
    }
}
