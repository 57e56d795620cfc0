/*
 * Gathers static wrappers around deprecated framework calls, so the deprecation warning is
 * suppressed in one class. They cover typed reads of Serializable bundle values, inflating a
 * Section's view from fragment arguments, setting the full-screen window flag and starting the
 * uninstall dialog for a package. Each read casts what Bundle.getSerializable returns to the
 * wanted type.
 */
package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vs.appmarket.entity.ApplicationSummary;
import com.vs.appmarket.entity.News;
import com.vs.appmarket.entity.PhoneSummary;
import com.vs.appmarketdata.R;
import com.vs.appnewsmarket.common.BaseListSession;
import com.vs.appnewsmarket.common.BaseSession;
import com.vs.appnewsmarket.common.CommonListSession;
import com.vs.appnewsmarket.sections.Section;

/**
 * The calls of deprecated framework methods, kept in one place: the untyped Serializable reads of
 * a Bundle, full screen and uninstalling.
 */
@SuppressWarnings("deprecation")
public final class ControlDeprecated {

    /**
     * No instances are made; every member is static.
     */
    private ControlDeprecated() {
    }

    /**
     * Returns null when the key is absent; a value of another type throws ClassCastException.
     */
    public static ApplicationSummary getSerializableApplicationSummary(Bundle bundle, String key) {
        return (ApplicationSummary) bundle.getSerializable(key);
    }

    public static BaseListSession getSerializableBaseListSession(Bundle bundle, String key) {
        return (BaseListSession) bundle.getSerializable(key);
    }

    public static BaseSession getSerializableBaseSession(Bundle bundle, String key) {
        return (BaseSession) bundle.getSerializable(key);
    }

    public static CommonListSession getSerializableCommonListSession(Bundle bundle, String key) {
        return (CommonListSession) bundle.getSerializable(key);
    }

    public static News getSerializableNews(Bundle bundle, String key) {
        return (News) bundle.getSerializable(key);
    }

    public static PhoneSummary getSerializablePhoneSummary(Bundle bundle, String key) {
        return (PhoneSummary) bundle.getSerializable(key);
    }

    public static Section getSerializableSection(Bundle bundle, String key) {
        return (Section) bundle.getSerializable(key);
    }

    /**
     * The view of the Section in the arguments, or null when they hold none.
     */
    public static View getSerializableSectionView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // The arguments must not be null; the key is the section parameter name, read through the
        // inflater's context.
        Section section = getSerializableSection(arguments, inflater.getContext().getString(R.string.url_param_section));
        // createView inflates without attaching, so adding the view to the container is left to
        // the caller.
        return section != null ? section.createView(inflater, container) : null;
    }

    public static void showFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void uninstall(Activity activity, String packageName) {
        // The package name is wrapped as a package: URI, which is how the uninstall action names
        // its target.
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }
}
