package com.vs.appnewsmarket.fragments;

import android.text.Html;
import android.text.Spanned;

/**
 * Converts HTML text to a Spanned in legacy mode
 */
final class ControlHtml {
    /**
     * Private, so this holder of a static helper is never instantiated.
     */
    private ControlHtml() {

    }

    /**
     * Converts the source with Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
     *
     * @param source source to be HTMLed
     * @return HTMLed source
     */
    public static Spanned fromHtml(String source) {
        // FROM_HTML_MODE_LEGACY separates block elements with blank lines, as older fromHtml did.
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
