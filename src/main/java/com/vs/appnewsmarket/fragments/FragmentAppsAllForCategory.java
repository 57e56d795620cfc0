/*
 * Reuses FragmentAppsAll unchanged under a separate class name.
 */
package com.vs.appnewsmarket.fragments;

public class FragmentAppsAllForCategory extends FragmentAppsAll {
}
