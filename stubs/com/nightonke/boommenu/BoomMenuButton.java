// Replacement for the boom menu library's button (not served by any registry): a tap opens its
// sub-buttons (icon, label, normal and pressed colours) in a column; a tap on one closes the menu
// and reports its index.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends TextView {
    private TextView[] textViews = new TextView[0];
    private Dialog dialog;

    public interface OnSubButtonClickListener {
        void onClick(int buttonIndex);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
    }

    public TextView[] getTextViews() {
        return textViews;
    }

    public boolean isClosed() {
        return dialog == null || !dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final List<Drawable> icons = new ArrayList<>();
        private final List<int[]> colors = new ArrayList<>();
        private final List<String> labels = new ArrayList<>();
        private int textColor;
        private int shadowOffset;
        private OnSubButtonClickListener listener;

        public Builder addSubButton(Drawable icon, int[] color, String label) {
            icons.add(icon);
            colors.add(color);
            labels.add(label);
            return this;
        }

        /**
         * The type is ignored here, as it is by boom and place below. In the library these choose
         * the sub-buttons' shape, the animation they open with, and where they are placed. This
         * stub always shows a plain column in a dialog.
         */
        public Builder button(Types.ButtonType type) {
            return this;
        }

        public Builder boom(Types.BoomType type) {
            return this;
        }

        public Builder place(Types.PlaceType type) {
            return this;
        }

        public Builder subButtonTextColor(int color) {
            textColor = color;
            return this;
        }

        /**
         * This stub uses only yOffset, as the elevation, and drops xOffset. The library offsets
         * the sub-buttons' shadow by both values.
         */
        public Builder subButtonsShadow(int xOffset, int yOffset) {
            shadowOffset = yOffset;
            return this;
        }

        public Builder onSubButtonClick(OnSubButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void init(final BoomMenuButton button) {
            Context context = button.getContext();
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            button.textViews = new TextView[labels.size()];
            for (int i = 0; i < labels.size(); i++) {
                final int index = i;
                TextView sub = new TextView(context);
                sub.setText(labels.get(i));
                sub.setTextColor(textColor);
                sub.setPadding(32, 32, 32, 32);
                sub.setCompoundDrawablePadding(32);
                sub.setCompoundDrawablesWithIntrinsicBounds(icons.get(i), null, null, null);
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colors.get(i)[1]));
                background.addState(new int[0], new ColorDrawable(colors.get(i)[0]));
                sub.setBackground(background);
                sub.setElevation(shadowOffset);
                sub.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button.dismiss();
                        if (listener != null) {
                            listener.onClick(index);
                        }
                    }
                });
                button.textViews[i] = sub;
                column.addView(sub);
            }
            button.dialog = new Dialog(context);
            button.dialog.setContentView(column);
        }
    }
}
