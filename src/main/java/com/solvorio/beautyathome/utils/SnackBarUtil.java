/*
 * Shows long-duration Snackbars that share one style: a custom background drawable, white message
 * text sized from the textsize12sp dimension, grey action text and fixed pixel margins. The
 * variants take a plain or styled message, with or without an action, and one also attaches a
 * callback. A helper builds a styled message whose first five characters are red and bold. Each
 * call creates and shows a new Snackbar and keeps no state.
 */
package com.solvorio.beautyathome.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvorio.beautyathome.R;

public class SnackBarUtil {
    /**
     * The Snackbar's view params are cast to CoordinatorLayout.LayoutParams, so parent must sit
     * inside a CoordinatorLayout, or the cast throws ClassCastException.
     */
    public static void showSnackBar(View parent, String message, String action, View.OnClickListener onClickListener,Context context){
        Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
        CoordinatorLayout.LayoutParams coorLayoutParams = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        // Margins are raw pixels in left, top, right, bottom order, so they do not scale with
        // screen density.
        coorLayoutParams.setMargins(10,20,20,20);
        snackbarView.setLayoutParams(coorLayoutParams);
        snackbarView.setBackgroundResource(R.drawable.boder_background_button_gay_bg_boder);
        textView.setTextColor(Color.WHITE);
        Resources resources = context.getResources();
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX rather
        // than being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.textsize12sp));
        snackbar.setAction(action, onClickListener);
        snackbar.setActionTextColor(Color.GRAY);
        snackbar.show();
    }

    /**
     * Like the plain-text version, but takes a styled message, removes the message padding, uses
     * equal 10 px side margins and sets a width on the action button.
     */
    public static void showSnackBar(View parent, SpannableStringBuilder message, String action, View.OnClickListener onClickListener,Context context){
        int number;
        Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
        CoordinatorLayout.LayoutParams coorLayoutParams = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        // device_is_tablet is a boolean resource, so its value depends on the resource qualifiers
        // that match the device.
        if(context.getResources().getBoolean(R.bool.device_is_tablet))
        {
            number = 2;
        }
        else {
            number = 1;
        }
        coorLayoutParams.setMargins(10,20,10,20);
        snackbarView.setLayoutParams(coorLayoutParams);
        snackbarView.setBackgroundResource(R.drawable.boder_background_button_gay_bg_boder);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0,0,0,0);
        Resources resources = context.getResources();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.textsize12sp));

        Button button =(Button)snackbarView.findViewById(R.id.snackbar_action);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)button.getLayoutParams();
        // The action button width is 80 dp on phones and 160 dp on tablets, converted to pixels
        // for the current density.
        linearLayoutParams.width  = (int)Convert.convertDpToPixel(80*number,context);
        snackbar.setAction(action, onClickListener);
        snackbar.setActionTextColor(Color.GRAY);
        snackbar.show();
    }

    /**
     * message must have at least five characters, because both spans cover indexes 0 to 5 and
     * setSpan throws for a range past the end. The INCLUSIVE flags also extend the spans to text
     * inserted at their edges.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String message){
        SpannableStringBuilder spannnable = new SpannableStringBuilder(message);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
        spannnable.setSpan(fcsRed, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // make first 5 characters Red
        spannnable.setSpan(bss, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // make first 5 characters Bold
        return spannnable;
    }

    /**
     * Shows the plain-text styled Snackbar with no action button.
     */
    public static void showSnackBarNoAction(View parent, String message, Context context){
        Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
        CoordinatorLayout.LayoutParams coorLayoutParams = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        coorLayoutParams.setMargins(10,20,20,20);
        snackbarView.setLayoutParams(coorLayoutParams);
        snackbarView.setBackgroundResource(R.drawable.boder_background_button_gay_bg_boder);
        textView.setTextColor(Color.WHITE);
        Resources resources = context.getResources();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.textsize12sp));
        textView.setPadding(0,0,0,0);
        snackbar.show();
    }

    /**
     * The callback is attached before show so that it receives the shown and dismissed events.
     */
    public static void showSnackBarNoAction(View parent, String message,Snackbar.Callback callback, Context context){
        Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
        CoordinatorLayout.LayoutParams coorLayoutParams = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        coorLayoutParams.setMargins(10,20,20,20);
        snackbarView.setLayoutParams(coorLayoutParams);
        snackbarView.setBackgroundResource(R.drawable.boder_background_button_gay_bg_boder);
        textView.setTextColor(Color.WHITE);
        Resources resources = context.getResources();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen.textsize12sp));
        textView.setPadding(0,0,0,0);
        snackbar.setCallback(callback);
        snackbar.show();
    }
}
