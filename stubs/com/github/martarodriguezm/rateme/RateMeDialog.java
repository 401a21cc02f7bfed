// Small working replacement of a rate-this-app dialog (no registry serves the original): a header
// with the app icon and name, a short request, and buttons to rate (opens the store page), share,
// send feedback by e-mail, or close. Text colours that would be unreadable on their background
// are replaced by white or black.
package com.github.martarodriguezm.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateMeDialog extends DialogFragment {

    private static final String ARG_PACKAGE = "package";
    private static final String ARG_APP_NAME = "app_name";
    private static final String ARG_EMAIL = "email";
    private static final String ARG_HEADER_BG = "header_bg";
    private static final String ARG_BODY_BG = "body_bg";
    private static final String ARG_BODY_TEXT = "body_text";
    private static final String ARG_RATE_BG = "rate_bg";
    private static final String ARG_ICON = "icon";
    private static final String ARG_SHARE = "share";

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String appPackageName, String appName) {
            args.putString(ARG_PACKAGE, appPackageName);
            args.putString(ARG_APP_NAME, appName);
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(ARG_EMAIL, email);
            return this;
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(ARG_HEADER_BG, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(ARG_BODY_BG, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(ARG_BODY_TEXT, color);
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            args.putInt(ARG_RATE_BG, color);
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            args.putInt(ARG_ICON, iconResId);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(ARG_SHARE, show);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(new Bundle(args));
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String packageName = args.getString(ARG_PACKAGE, context.getPackageName());
        final String appName = args.getString(ARG_APP_NAME, "");
        final String email = args.getString(ARG_EMAIL);
        int headerBg = args.getInt(ARG_HEADER_BG, 0xFF1B5E20);
        int bodyBg = args.getInt(ARG_BODY_BG, Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(headerBg);
        header.setPadding(pad, pad, pad, pad);
        if (args.containsKey(ARG_ICON)) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(args.getInt(ARG_ICON));
            header.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        }
        TextView title = new TextView(context);
        title.setText(appName);
        title.setTextSize(20);
        title.setTextColor(readable(Color.WHITE, headerBg));
        title.setPadding(pad, 0, 0, 0);
        header.addView(title);
        root.addView(header);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(bodyBg);
        body.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText("If you enjoy " + appName + ", please take a moment to rate it. Thank you!");
        message.setTextSize(16);
        message.setTextColor(readable(args.getInt(ARG_BODY_TEXT, Color.BLACK), bodyBg));
        body.addView(message);

        int rateBg = args.getInt(ARG_RATE_BG, 0xFFFFC107);
        Button rate = addButton(body, "Rate " + appName, rateBg);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)),
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                dismiss();
            }
        });
        if (args.getBoolean(ARG_SHARE, false)) {
            addButton(body, "Share", Color.LTGRAY).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, appName
                            + ": https://play.google.com/store/apps/details?id=" + packageName);
                    open(Intent.createChooser(share, "Share"), null);
                    dismiss();
                }
            });
        }
        if (email != null) {
            addButton(body, "Send feedback", Color.LTGRAY).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                    mail.putExtra(Intent.EXTRA_SUBJECT, appName);
                    open(mail, null);
                    dismiss();
                }
            });
        }
        addButton(body, "Not now", Color.LTGRAY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(body);

        return new AlertDialog.Builder(context).setView(root).create();
    }

    private Button addButton(LinearLayout parent, String text, int background) {
        Button b = new Button(parent.getContext());
        b.setText(text);
        b.setAllCaps(false);
        b.setBackgroundColor(background);
        b.setTextColor(readable(Color.BLACK, background));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * parent.getResources().getDisplayMetrics().density);
        parent.addView(b, lp);
        return b;
    }

    private void open(Intent intent, Intent fallback) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (fallback != null) {
                try {
                    startActivity(fallback);
                } catch (ActivityNotFoundException ignored) {
                    // nothing can show it
                }
            }
        }
    }

    /** The wanted text colour, or white or black when it is too close to the background. */
    private static int readable(int text, int background) {
        if (Math.abs(luminance(text) - luminance(background)) >= 0.4)
            return text;
        return luminance(background) < 0.5 ? Color.WHITE : Color.BLACK;
    }

    private static double luminance(int c) {
        return (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255.0;
    }
}
