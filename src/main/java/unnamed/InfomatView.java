/*
 * Builds the keypad as rows of three buttons from the key list. Digit keys append to the code
 * string shown in codeView, CLEAR empties it, and SEND passes a non-empty code to bindListener.
 * The close button hides the panel and then tells the delegate. cleanup removes the child views
 * and drops the context and both listeners.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Full-screen panel that binds an infomat: the user types the code the infomat shows on a keypad
 * of the given keys (InfomatDefaults), and the send key hands the code to bindListener. It starts
 * hidden; the close button hides it and tells the delegate.
 */
public final class InfomatView extends FrameLayout {

    /**
     * Receives the entered code as a String.
     */
    public INCompletionBlock bindListener;

    private Context context;
    private InfomatViewListener delegate;
    /**
     * Starts empty, and SEND leaves it as it is, so the code stays on screen after it is handed
     * over.
     */
    private String code = "";

    private TextView codeView;
    private LinearLayout keypadView;

    public InfomatView(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        this.setElevation(INUtils.dpToPx(7));

        View view = inflate(context, R.layout.view_infomat, this);
        this.codeView = view.findViewById(R.id.infomatCode);
        this.keypadView = view.findViewById(R.id.infomatKeypad);
        ((Button) view.findViewById(R.id.infomatCloseButton)).setOnClickListener(v -> onCloseClick());

        this.setHidden(true);
        parentView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public final void setDelegate(InfomatViewListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Lays the keys out three to a row and clears the code.
     */
    public final void setItems(ArrayList<String> items) {
        this.keypadView.removeAllViews();
        // A new key set clears any code typed on the old keys.
        this.setCode("");
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // A new row starts at every third key: 12 keys give 4 full rows, and 7 keys give rows
            // of 3, 3 and 1.
            if (i % 3 == 0) {
                row = new LinearLayout(this.context);
                this.keypadView.addView(row);
            }
            String key = items.get(i);
            Button button = new Button(this.context);
            button.setText(key);
            // key is a new local on each loop step, so each button's lambda keeps its own label.
            button.setOnClickListener(v -> onKeyClick(key));
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public final void setHidden(boolean hidden) {
        this.setVisibility(hidden ? GONE : VISIBLE);
    }

    public final void cleanup() {
        this.removeAllViews();
        this.context = null;
        this.delegate = null;
        this.bindListener = null;
    }

    private void onKeyClick(String key) {
        // CLEAR and SEND are matched by value; any other label is appended as typed, so pressing 1
        // then 2 gives "12".
        if (InfomatDefaults.CLEAR.equals(key))
            this.setCode("");
        else if (InfomatDefaults.SEND.equals(key)) {
            // SEND with an empty code does nothing; otherwise it hands over the code as a String
            // result.
            if (!this.code.isEmpty() && this.bindListener != null)
                this.bindListener.onComplete(this.code);
        }
        else
            this.setCode(this.code + key);
    }

    private void setCode(String code) {
        this.code = code;
        this.codeView.setText(code);
    }

    private void onCloseClick() {
        // Hidden first, then the delegate is told, with this view as the argument.
        this.setHidden(true);
        if (this.delegate != null)
            this.delegate.onClose(this);
    }
}
