/*
 * Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates, a source
 * module of the Google Mobile Ads samples), not the real library: the module and the Mobile Ads
 * SDK are not served here and ads are an outside service. The view stays empty: no ad is loaded
 * or shown.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An empty frame where a native ad would be shown. */
public class TemplateView extends FrameLayout {

    public TemplateView(@NonNull Context context) {
        super(context);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Releases the shown ad; there never is one here. */
    public void destroyNativeAd() {
        removeAllViews();
    }
}
