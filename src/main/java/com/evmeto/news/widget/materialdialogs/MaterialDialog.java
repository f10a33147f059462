/*
 * Builds a dialog entirely in code from the settings gathered in its Builder. The constructor
 * stacks, top to bottom, an optional title, a message row with an optional progress bar, an
 * optional item list, an optional custom view and a button row, then sets the window background
 * and width. The Builder stays attached, because the click handlers read its callbacks and flags
 * later. Button taps go through onClick and list taps through onItemSelected; both run the
 * Builder's callbacks and close the dialog when autoDismiss is on.
 */
package com.evmeto.news.widget.materialdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * The app's dialog: a title, a message, an optional progress bar, list or custom view, and up to three buttons,
 * built with {@link Builder} and shown as a plain {@link Dialog}.
 */
public class MaterialDialog extends Dialog implements View.OnClickListener {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Setting this callback is what turns the list into radio-style single choice.
     */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private final Builder builder;
    private final LinearLayout rootView;
    private TextView titleView;
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private ListView listView;
    private View customView;
    private TextView positiveButton;
    private TextView neutralButton;
    private TextView negativeButton;
    /**
     * Checked row of a single-choice list, starting from the Builder's index; -1 means no row is
     * checked.
     */
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        // Must come before setContentView, because window features can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        boolean dark = builder.theme == Theme.DARK;
        // The theme picks the text colours: white and translucent white when dark, translucent
        // black when light.
        int textColor = dark ? Color.WHITE : Color.parseColor("#DE000000");
        int contentColor = dark ? Color.parseColor("#B3FFFFFF") : Color.parseColor("#8A000000");
        int padding = dp(24);

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        if (builder.title != null) {
            titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextColor(textColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(builder.mediumFont != null ? builder.mediumFont : Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, padding, padding, dp(8));
            rootView.addView(titleView);
        }

        // Built when there is a message or a progress bar, so a progress dialog without a message
        // still gets an empty contentView.
        if (builder.content != null || builder.progress) {
            LinearLayout contentRow = new LinearLayout(context);
            // A determinate bar stacks the bar, label and message vertically; the indeterminate
            // spinner sits left of the message in one row.
            contentRow.setOrientation(builder.progressMax > 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            contentRow.setGravity(Gravity.CENTER_VERTICAL);
            // Smaller top padding when a title above already supplies its own.
            contentRow.setPadding(padding, titleView == null ? padding : dp(8), padding, dp(8));
            if (builder.progress) {
                if (builder.progressMax > 0) {
                    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                    progressBar.setMax(builder.progressMax);
                } else {
                    progressBar = new ProgressBar(context);
                    progressBar.setIndeterminate(true);
                }
                // 0 means no widget colour was set, so the default tint stays; a fully transparent
                // colour cannot be chosen here.
                if (builder.widgetColor != 0) {
                    ColorStateList tint = ColorStateList.valueOf(builder.widgetColor);
                    progressBar.setIndeterminateTintList(tint);
                    progressBar.setProgressTintList(tint);
                }
                contentRow.addView(progressBar, new LinearLayout.LayoutParams(
                        builder.progressMax > 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                progressLabel = new TextView(context);
                progressLabel.setTextColor(contentColor);
                progressLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The "progress/max" label is shown only for determinate bars.
                progressLabel.setVisibility(builder.progressMax > 0 ? View.VISIBLE : View.GONE);
                contentRow.addView(progressLabel);
                // Sets the label at once, for example "0/100".
                updateProgressLabel();
            }
            contentView = new TextView(context);
            contentView.setText(builder.content);
            contentView.setTextColor(contentColor);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (builder.regularFont != null) contentView.setTypeface(builder.regularFont);
            // Leaves a gap between the spinner and the message.
            if (builder.progress && builder.progressMax <= 0) contentView.setPadding(dp(16), 0, 0, 0);
            contentRow.addView(contentView);
            rootView.addView(contentRow);
        }

        if (builder.items != null) {
            listView = new ListView(context);
            final boolean singleChoice = builder.listCallbackSingleChoice != null;
            final int itemColor = textColor;
            listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                    singleChoice ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1,
                    android.R.id.text1, builder.items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Text colour, font and check-mark tint are applied on every bind, so new and
                    // recycled rows both get them.
                    View view = super.getView(position, convertView, parent);
                    TextView text = view.findViewById(android.R.id.text1);
                    text.setTextColor(itemColor);
                    if (MaterialDialog.this.builder.regularFont != null) text.setTypeface(MaterialDialog.this.builder.regularFont);
                    if (text instanceof CheckedTextView && MaterialDialog.this.builder.widgetColor != 0) {
                        ((CheckedTextView) text).setCheckMarkTintList(ColorStateList.valueOf(MaterialDialog.this.builder.widgetColor));
                    }
                    return view;
                }
            });
            if (singleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Only an index inside the list is checked; -1 or an out-of-range index leaves
                // every row unchecked.
                if (selectedIndex >= 0 && selectedIndex < builder.items.size()) listView.setItemChecked(selectedIndex, true);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelected(view, position);
                }
            });
            // Zero height with weight 1 gives the list whatever space remains, so it scrolls
            // inside the dialog instead of growing it.
            rootView.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        if (builder.customView != null) {
            customView = builder.customView;
            // A view that already has a parent cannot be added again, so it is detached from the
            // old parent first.
            if (customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
            // With wrapping, the custom view gets the weighted, scrolling slot like the list;
            // without it, the view takes its natural height.
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                rootView.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            } else {
                rootView.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        if (builder.positiveText != null || builder.negativeText != null || builder.neutralText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            buttons.setPadding(dp(8), dp(8), dp(8), dp(8));
            // The buttons run neutral first, then a flexible spacer, then negative and positive.
            // Without a neutral button, the row's END gravity keeps the other two at the end.
            neutralButton = addButton(buttons, builder.neutralText, builder.neutralColor, DialogAction.NEUTRAL);
            if (neutralButton != null) {
                buttons.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
            }
            negativeButton = addButton(buttons, builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE);
            positiveButton = addButton(buttons, builder.positiveText, builder.positiveColor, DialogAction.POSITIVE);
            rootView.addView(buttons);
        }

        setContentView(rootView);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(2));
            background.setColor(dark ? Color.parseColor("#424242") : Color.WHITE);
            window.setBackgroundDrawable(background);
            // The width is five sixths of the screen, 900 px on a 1080 px screen; the height wraps
            // the content.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView addButton(LinearLayout parent, CharSequence text, int color, DialogAction action) {
        // Null text means no button. The field stays null and getActionButton returns null for
        // that action.
        if (text == null) return null;
        TextView button = new TextView(builder.context);
        button.setText(text);
        // The tag records which action the button stands for; onClick reads it back.
        button.setTag(action);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // A colour of 0 falls back to the theme's text colour.
        button.setTextColor(color != 0 ? color : (builder.theme == Theme.DARK ? Color.WHITE : Color.parseColor("#DE000000")));
        button.setTypeface(builder.mediumFont != null ? builder.mediumFont : Typeface.DEFAULT_BOLD);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(64));
        button.setPadding(dp(8), dp(10), dp(8), dp(10));
        button.setClickable(true);
        button.setOnClickListener(this);
        parent.addView(button);
        return button;
    }

    private void onItemSelected(View itemView, int position) {
        CharSequence text = builder.items.get(position);
        // Single-choice lists take precedence over itemsCallback.
        if (builder.listCallbackSingleChoice != null) {
            selectedIndex = position;
            // When a positive button exists, a tap only records the choice and the callback waits
            // for the positive click. When there is no positive button, the tap itself reports the
            // choice.
            if (positiveButton == null) {
                builder.listCallbackSingleChoice.onSelection(this, itemView, position, text);
                if (builder.autoDismiss) dismiss();
            }
        } else {
            // Plain lists report the tapped row at once.
            if (builder.listCallback != null) builder.listCallback.onSelection(this, itemView, position, text);
            if (builder.autoDismiss) dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        DialogAction action = (DialogAction) v.getTag();
        // On positive, a recorded single choice is reported before onPositive runs; selectedIndex
        // -1 skips this step.
        if (action == DialogAction.POSITIVE && builder.listCallbackSingleChoice != null && selectedIndex >= 0) {
            // Only visible rows exist as child views, so the position is shifted by the first
            // visible position. A row that is scrolled off screen gives a null item view.
            View itemView = listView == null ? null : listView.getChildAt(selectedIndex - listView.getFirstVisiblePosition());
            builder.listCallbackSingleChoice.onSelection(this, itemView, selectedIndex, builder.items.get(selectedIndex));
        }
        // Any action other than positive or negative uses the neutral callback.
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive
                : action == DialogAction.NEGATIVE ? builder.onNegative : builder.onNeutral;
        if (callback != null) callback.onClick(this, action);
        // With autoDismiss off, dismissing is left to the caller.
        if (builder.autoDismiss) dismiss();
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 24 dp at density 1.33125 is
        // 31.95 px, which becomes 32.
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The whole content of the dialog (title, message, list, custom view and buttons). */
    public View getView() {
        return rootView;
    }

    public View getCustomView() {
        return customView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * Every action other than POSITIVE and NEGATIVE returns the neutral button.
     */
    public TextView getActionButton(DialogAction which) {
        switch (which) {
            case POSITIVE:
                return positiveButton;
            case NEGATIVE:
                return negativeButton;
            default:
                return neutralButton;
        }
    }

    public void setContent(CharSequence content) {
        // Has no effect when the dialog was built without a message row.
        if (contentView != null) contentView.setText(content);
    }

    public int getMaxProgress() {
        // -1 when there is no progress bar; a spinner still returns its default max.
        return progressBar == null ? -1 : progressBar.getMax();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /** The "progress/max" text beside a progress bar. */
    public TextView getProgressLabel() {
        return progressLabel;
    }

    public void setProgress(int progress) {
        // Ignored when no progress bar was built.
        if (progressBar == null) return;
        progressBar.setProgress(progress);
        updateProgressLabel();
    }

    private void updateProgressLabel() {
        if (progressLabel != null && progressBar != null) {
            // For example, progress 30 of 100 shows "30/100".
            progressLabel.setText(progressBar.getProgress() + "/" + progressBar.getMax());
        }
    }

    /** Shows the dialog again, unless {@code activity} (its owner) is gone or going. */
    public void show2(Activity activity) {
        // The activity is only checked; the dialog still shows on the context it was built with.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        show();
    }

    /**
     * Collects settings through chained setters, each of which returns this same Builder.
     */
    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected CharSequence neutralText;
        protected int positiveColor;
        protected int negativeColor;
        protected int neutralColor;
        protected int widgetColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected SingleButtonCallback onNeutral;
        protected List<CharSequence> items;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        /**
         * -1 means no row is checked at first.
         */
        protected int selectedIndex = -1;
        protected View customView;
        protected boolean wrapInScrollView;
        protected boolean progress;
        protected int progressMax;
        /**
         * The dialog is cancelable, cancels on an outside touch and dismisses after a click unless
         * these defaults are changed.
         */
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean autoDismiss = true;
        protected Typeface mediumFont;
        protected Typeface regularFont;
        protected Theme theme = Theme.LIGHT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            // Resource ids are resolved at call time through the context.
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public Builder items(CharSequence... items) {
            // Arrays.asList gives a fixed-size list backed by the given array.
            this.items = Arrays.asList(items);
            return this;
        }

        public Builder items(int itemsRes) {
            // getTextArray returns CharSequences, so styled text in the array is kept.
            return items(context.getResources().getTextArray(itemsRes));
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /**
         * A callback given here makes the list single choice and overrides itemsCallback in
         * onItemSelected.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // Inflated with no parent, so the layout's root layout parameters are dropped; the
            // dialog supplies its own when adding the view.
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /** A spinning progress bar when {@code indeterminate}, else a bar from 0 to {@code max}. */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            // The constructor treats progressMax 0 as indeterminate, so a max of 0 or less also
            // yields a spinner.
            this.progressMax = indeterminate ? 0 : max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Turning cancelling off also turns off outside-touch cancelling. A later
            // canceledOnTouchOutside call can set it again, so call order matters.
            if (!cancelable) this.canceledOnTouchOutside = false;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** {@code medium} for the title and buttons, {@code regular} for the message and list. */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public MaterialDialog build() {
            // Each build makes a new dialog that holds this same Builder, not a copy of it.
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            // Shows at once on the Builder's context and returns the dialog for later updates.
            dialog.show();
            return dialog;
        }
    }
}
