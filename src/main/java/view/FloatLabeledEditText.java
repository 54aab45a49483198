/*
 * Builds a vertical layout of a small label above an EditText. Both start from the same
 * android:hint text. A TextWatcher on the field shows the label while the field holds text and
 * hides it when the field is empty. Callers read and edit the text through getText(), which
 * returns the field's own Editable.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field whose hint, from android:hint, floats above the text as a label once there is text.
 */
public class FloatLabeledEditText extends LinearLayout {
    private final TextView label;
    private final EditText editText;

    /**
     * This is the two-argument constructor that layout inflation calls, so the hint and inputType
     * come from the XML attributes.
     */
    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // android.R.attr.hint and inputType, in ascending id order as obtainStyledAttributes needs
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        label = new TextView(context);
        label.setText(a.getText(0));
        label.setTextSize(12);
        // The label starts hidden because a new field is empty. INVISIBLE rather than GONE keeps
        // its space, so the field does not move down when the label appears.
        label.setVisibility(INVISIBLE);
        editText = new EditText(context);
        editText.setHint(a.getText(0));
        // If inputType is absent, the field falls back to plain text.
        editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        // Recycled only after both attributes have been read, since a recycled TypedArray must not
        // be used again.
        a.recycle();
        addView(label);
        addView(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                label.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }
        });
    }

    /**
     * Returns the live Editable, not a copy. Appending to it changes the field and fires the
     * watcher, so the label appears as it does when the user types.
     */
    public Editable getText() {
        return editText.getText();
    }
}
