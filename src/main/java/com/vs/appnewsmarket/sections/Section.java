package com.vs.appnewsmarket.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * A tab of the app: the fragment class that lists it, the layout of its view and its title. It
 * travels in the fragment's arguments, which is why it is Serializable.
 */
public class Section implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Class rather than an instance, so Section stays Serializable.
     */
    private final Class<? extends Fragment> fragmentClass;
    private final int layoutId;
    private final int titleId;

    public Section(Class<? extends Fragment> fragmentClass, int layoutId, int titleId) {
        this.fragmentClass = fragmentClass;
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    public Fragment createFragment() {
        try {
            // Needs an accessible no-argument constructor; otherwise this ends in
            // IllegalStateException.
            return fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false the caller adds the view; the container only supplies layout
        // params.
        return inflater.inflate(layoutId, container, false);
    }

    public String getTitle(Context context) {
        return context.getString(titleId);
    }
}
