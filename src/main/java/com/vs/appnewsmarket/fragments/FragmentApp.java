package com.vs.appnewsmarket.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.vs.appmarket.entity.Application;
import com.vs.appmarket.entity.ApplicationSummary;
import com.vs.appnewsmarket.ActivityAppScreen;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.appdetails.AppDetail;
import com.vs.appnewsmarket.common.BaseSession;
import com.vs.appnewsmarket.common.BaseSessionFragment;
import com.vs.appnewsmarket.common.ControlBaseSessionFragment;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.util.ActionExecute;
import com.vs.appnewsmarket.util.ControlAppData;
import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.data.util.LoaderApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the details of the app
 */
public class FragmentApp extends Fragment implements LoaderManager.LoaderCallbacks<Application>, BaseSessionFragment<Application> {
    /**
     * Free string
     */
    public static final String FREE = "Free";

    /**
     * Screenshot height in dp; see dipToPixels.
     */
    private static final int SCREENSHOT_HEIGHT_DP = 70;
    // For having a possible session when the page is restored
    private BaseSession baseSession;

    private ExpandableTextView expandableTextViewDescription;

    private ExpandableTextView expandableTextViewNew;

    private ApplicationSummary applicationSummary;

    // Title
    private TextView textViewIdAppItemTitle;

    // Look of view
    private TextView textViewIdAppItemDeveloper;

    // Look of view
    private TextView textViewIdAppItemRatingMod;

    // Look of view
    private TextView textViewIdAppItemRatingModText;

    // Image on the left
    private ImageView imageViewAppItemIconIdView;

    // Video
    private ImageView imageViewIdAppItemVideo;

    // Video
    private FrameLayout frameLayoutIdAppItemVideo;

    // Open or install
    private ExtendedFloatingActionButton buttonIdAppItemInstallOrOpen;

    // To remove
    private ExtendedFloatingActionButton buttonIdAppItemRemove;

    // Install or comment
    private TextView textViewIdAppItemInstallOrOpen;

    // All components for details
    private LinearLayout linearLayoutAppItemDetails;

    // The loader
    private Loader<Application> loader;

    // The Application to be displayed
    private Application application;
    /**
     * Gets the application and puts data
     *
     * @param inflater To inflate the layout for this fragment
     * @param container container for the View
     * @param savedInstanceState saved instance
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_app_item, container, false);

        // Gets the arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // applicationSummary stays null without arguments, and createBundleForLoader would
            // then fail in onViewCreated.
            applicationSummary = ControlDeprecated.getSerializableApplicationSummary(arguments, getString(com.vs.appmarketdata.R.string.url_param_app));
        }
        // Gets the views in the page_app_item
        // The video
        imageViewIdAppItemVideo= view.findViewById(R.id.ImageViewIdAppItemVideo);

        // The video layout
        frameLayoutIdAppItemVideo=view.findViewById(R.id.FrameLayoutIdAppItemVideo);

        // The icon
        imageViewAppItemIconIdView = view.findViewById(R.id.ImageViewAppItemIconId);

        // Gets the textviews
        textViewIdAppItemTitle = view.findViewById(R.id.TextViewIdAppItemTitle);
        textViewIdAppItemDeveloper = view.findViewById(R.id.TextViewIdAppItemDeveloper);
        textViewIdAppItemRatingMod = view.findViewById(R.id.TextViewIdAppItemRatingMod);

        // The rating label gets a shape background tinted with the theme's colorPrimary.
        MaterialShapeDrawable backgroundForTextView = createBackgroundForRating(getActivity());

        // For background
        ViewCompat.setBackground(textViewIdAppItemRatingMod, backgroundForTextView);

        // The rating label
        textViewIdAppItemRatingModText = view.findViewById(R.id.TextViewIdAppItemRatingModText);

        // The description
        expandableTextViewDescription = view.findViewById(R.id.TextViewDescr);

        // Whatsnew
        expandableTextViewNew = view.findViewById(R.id.TextViewDescrNew);

        // Remopve app
        buttonIdAppItemRemove = view.findViewById(R.id.ButtonIdAppItemRemove);
        // The button for installing or opening the app
        buttonIdAppItemInstallOrOpen = view.findViewById(R.id.ButtonIdAppItemInstallOrOpen);

        // TextView for installing or opening the app
        textViewIdAppItemInstallOrOpen = view.findViewById(R.id.TextViewIdAppItemInstallOrOpen);

        // The layout for all details - sizes, downloads etc
        linearLayoutAppItemDetails = view.findViewById(R.id.LinearLayoutAppItemDetails);
        // The third parameter is the instance of the BaseSessionFragment to be initialized
        ControlBaseSessionFragment.initOnCreate(savedInstanceState, view, this);

        return view;
    }

    /**
     * Creates a background fir the label of the rating of the app
     *
     * @param activity the activity it will be called from
     * @return the made background
     */
    private MaterialShapeDrawable createBackgroundForRating(FragmentActivity activity) {
        // We get the dimension for the radius
        float cornerRadius = getResources().getDimension(R.dimen.tfs20sp);
        // Every corner is rounded with size tfs20sp.
        ShapeAppearanceModel appearanceModel = new ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
                .build();
        MaterialShapeDrawable backgroundForTextView = new MaterialShapeDrawable(appearanceModel);
        backgroundForTextView.setFillColor(ColorStateList.valueOf(ControlConfigureSearch.getColor(activity, R.attr.colorPrimary)));
        return backgroundForTextView;
    }

    /**
     * The method will be called for saving the app state
     *
     * @param outState bundle to save the data
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the session
        ControlBaseSessionFragment.onSaveInstanceState(outState, this);
    }

    /**
     * Runs the loader
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,  savedInstanceState);
        // Initializes the loader for the app
        Bundle bundle = createBundleForLoader();
        // Gets the loader for the app
        loader = LoaderManager.getInstance(this).initLoader(0, bundle, this);
    }
    /**
     * Creates the bundle for the loader
     *
     * @return the bundle for the loader
     */
    @Override
    public Bundle createBundleForLoader() {
        // Create the bundle
        Bundle bundle=new Bundle();
        String appId = applicationSummary.getId();
        bundle.putString(getString(com.vs.appmarketdata.R.string.url_param_app_id), appId);
        // Returns the bundle
        return bundle;
    }
    @Override
    public void onStart() {
        super.onStart();
        // To start loading the app
        if (loader != null && application == null) {
            loader.forceLoad();
        }
    }

    /**
     * Shows the progress and the app is hidden
     *
     * @param id  for detecting which loader is called
     * @param args arguments for this loader
     */
    @Override
    public Loader<Application> onCreateLoader(int id, Bundle args) {
        // Shows the progress
        ControlGridProgress.showProgress(this);
        // Hide the items
        View view = getView();
        if (view != null) {
            // Hide the data
            view.findViewById(R.id.LinearLayoutAppItem).setVisibility(View.INVISIBLE);
        }
        // Gets the activity because the data loader will need it
        FragmentActivity activity = getActivity();
        // The content stays hidden until onLoadFinished makes it visible again.
        return new LoaderApplication(activity, args);
    }

    /**
     * Process the loader result and fills the view elements
     *
     * @param loader is the loader we set for the activity
     * @param application the application to be displayed
     */
    @Override
    public void onLoadFinished(Loader<Application> loader, Application application) {
        // Stored even when null, so onStart retries the load in that case.
        this.application = application;
        // Hides the progress
        ControlGridProgress.hideProgress(this);
        // Gets the view
        View view = getView();
        // A null result means loading failed or nothing was found; the no-data state is shown
        // instead of the details.
        if (application != null) {
            // Marks that data is present
            haveData();
            // Handles the app data to display it
            handleAppData(application, view);
        } else {
            ControlBaseSessionFragment.haveNoData(this);
        }
    }

    /**
     * Handles the app data to display it
     *
     * @param application  the app data
     * @param view sets the data over this view
     */
    private void handleAppData(Application application, View view) {
        String description;
        // We display the image
        String videoImage = application.getVideoImage();
        FragmentActivity activity = getActivity();
        // Gets a Picasso object for loading the icons
        Picasso picasso = Picasso.get();
        // The video frame is only shown when a video image exists; otherwise it keeps whatever
        // visibility the layout gives it.
        if (videoImage != null) {
            // A video for the app is defined
            imageViewIdAppItemVideo.setVisibility(View.VISIBLE);
            // Shows the image
            frameLayoutIdAppItemVideo.setVisibility(View.VISIBLE);
            // Loads the video icon
            picasso.load(videoImage).into(imageViewIdAppItemVideo);
        }
        // It might be not supplied, so we avoid null pointer error and show empty in this case
        description = application.getDescr();
        // fromHtml needs a non-null source, so a missing description turns into empty text.
        description = description == null? "": description;
        Spanned descriptionSpanned = ControlHtml.fromHtml(description);
        expandableTextViewDescription.setText(descriptionSpanned);
        // Sets what's new
        // It might be not supplied, so we avoid null pointer error and show empty in this case
        description = application.getWhatsnew();
        description = description == null? "": description;
        // Removes the replace1 and replace2 strings
        description = description.replace(getString(R.string.replace1), "");
        description = description.replace(getString(R.string.replace2), "");
        descriptionSpanned = ControlHtml.fromHtml(description);
        expandableTextViewNew.setText(descriptionSpanned);
        // The icon
        picasso.load(application.getImage()).placeholder(R.drawable.apps).into(imageViewAppItemIconIdView);

        // Sets the elements of the app
        String title = application.getTitle();
        // Sets the title
        textViewIdAppItemTitle.setText(title);
        // Sets the developer
        String author = application.getAuthor();
        textViewIdAppItemDeveloper.setText(author);
        // Handles the remove/install  buttons
        handleInstallOpenRemove(application, activity, application.getPackageName());
        // The rating
        Double rating = application.getRating();
        // It can be not defined
        rating = rating == null? 0.0: rating;
        // Converts the 0-5 rating to percent
        String rated = getString(R.string.rating_percent, createRatingPercent(rating));
        // Example: a rating of 4.3 becomes 86 and is shown through the rating_percent format; a
        // missing rating shows 0.
        textViewIdAppItemRatingMod.setText(rated);
        // For points
        String ratingPoints = getString(R.string.app_description_rating);
        // Sets the rating label
        textViewIdAppItemRatingModText.setText(ratingPoints);

        // Sizes for the app
        String downloads = application.getDownloads();
        String votes = application.getVotes();
        String filesize = application.getFilesize();
        String category = application.getCategory();
        String updateDate = application.getUpdateDate();
        String website = application.getWebsite();
        // The order of this list is the order in which the detail rows appear.
        List<AppDetail> listAppDetails = new ArrayList<>();
        // Adds 6 items
        listAppDetails.add(new AppDetail(getString(R.string.app_description_votes), votes));
        listAppDetails.add(new AppDetail(getString(R.string.app_description_size), filesize));
        category = ControlAppData.getCategoryLabel(category, activity);
        listAppDetails.add(new AppDetail(getString(R.string.app_description_category), category));
        listAppDetails.add(new AppDetail(getString(R.string.app_description_update_date), updateDate));
        listAppDetails.add(new AppDetail(getString(R.string.app_description_downloads), downloads));
        listAppDetails.add(new AppDetail(getString(R.string.app_description_website), website));
        // Clears all views previous added
        linearLayoutAppItemDetails.removeAllViews();
        for (AppDetail appDetail: listAppDetails) {
            // Without an attached activity no inflater is available, so no rows are added.
            if (activity != null) {
                // Inflates from code
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // Using false, we returns the LayoutParams we set in the layot restored: match_parent, >wrap_content
                View detailView = layoutInflater.inflate(R.layout.l_appdetails_item, linearLayoutAppItemDetails, false);
                // Gets the controls
                TextInputLayout textViewIdAppDetailsItemLabel = detailView.findViewById(R.id.TextViewIdAppItemDetailsLabel);
                TextInputEditText textViewIdAppDetailsItemText = detailView.findViewById(R.id.TextViewIdAppItemDetailsText);
                setLabel(appDetail, textViewIdAppDetailsItemLabel);
                textViewIdAppDetailsItemText.setText(appDetail.getValue());
                int color = Color.RED;
                textViewIdAppDetailsItemLabel.setHintTextColor(ColorStateList.valueOf(color));
                // We set that the colors of the label should redefined
                textViewIdAppDetailsItemLabel.setBoxStrokeColor(color);
                // Adds the this view
                linearLayoutAppItemDetails.addView(detailView);
            }
        }
        // Sets the previews
        // Gets all the screens of the app, up to 15 are shown
        List<String> listScreens = application.getListScreens();
        int count = 0;
        ImageView imageViewIdAppItemScreen;
        // Only the first 15 screenshots get a view, matching the 15 fixed image views; later items
        // are iterated but skipped. Image views with no screenshot keep their layout visibility.
        for (String item : listScreens) {
            count++;
            if (1 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen1);
                // The number passed is 1-based; showImage subtracts 1 to get the list index.
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 1);
            }
            if (2 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen2);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 2);
            }
            if (3 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen3);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 3);
            }
            if (4 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen4);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 4);
            }
            if (5 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen5);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 5);
            }
            if (6 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen6);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 6);
            }
            if (7 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen7);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 7);
            }
            if (8 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen8);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 8);
            }
            if (9 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen9);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 9);
            }
            if (10 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen10);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 10);
            }
            if (11 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen11);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 11);
            }
            if (12 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen12);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 12);
            }
            if (13 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen13);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 13);
            }
            if (14 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen14);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 14);
            }
            if (15 == count) {
                imageViewIdAppItemScreen = view.findViewById(R.id.ImageViewIdAppItemScreen15);
                initImageScreen(listScreens, item, imageViewIdAppItemScreen, 15);
            }
        }
        // Shows the data
        view.findViewById(R.id.LinearLayoutAppItem).setVisibility(View.VISIBLE);
        // Shows the action bar if it is hidden
        ActionBar actionBar = null;
        if (activity != null) {
            actionBar = activity.getActionBar();
        }
        if (actionBar != null) {
            if (!actionBar.isShowing()) {
                // Only the framework ActionBar is checked; getActionBar() returns null when the
                // activity uses another kind of bar.
                actionBar.show();
            }
        }

    }
    /**
     * Creates a rating percent out of 5 rating. 5 is 100%. So to calculate just multiple by 20.
     *
     * @param rating rating
     *
     * @return rating percent
     */
    private static int createRatingPercent(Double rating) {
        // A 0-5 rating is scaled to 0-100 and the fraction dropped, e.g. 4.25 * 20 = 85.0 becomes
        // 85 and 3.99 * 20 = 79.8 becomes 79.
        return (int)(rating * 20);
    }

    /**
     * Defined which 2 buttons will be displays and what will be their action actions
     *
     * @param application app to be identified
     * @param activity activity we are acting
     * @param packageName package name of the application
     */
    private void handleInstallOpenRemove(Application application, final Activity activity, final String packageName) {
        // Installed apps get Open (or just an Installed label) plus Remove; others get an Install
        // or price button that opens Google Play.
        if (ControlAppData.isAppInstalled(packageName, activity)) {
            // The app is installed
            boolean isAppInstalledAndHaveMainActivity = ControlAppData.isAppInstalledAndHaveMainActivity(packageName, activity);
            if (isAppInstalledAndHaveMainActivity) {
                buttonIdAppItemInstallOrOpen.setText(R.string.open_app);
                buttonIdAppItemInstallOrOpen.setOnClickListener(view -> {
                    // Starting another app's activity can throw at run time; the error is logged
                    // instead of crashing the screen.
                    try {
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        if(intent != null) {
                            startActivity(intent);
                        }
                    } catch (RuntimeException e) {
                        ControlLibsAndAds.logException(e, activity);
                    }
                });
            } else {
                // The app has no launcher activity
                buttonIdAppItemInstallOrOpen.setText(R.string.installed_app);
            }
            // Sets the icon
            buttonIdAppItemInstallOrOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.play_arrow, 0, 0, 0);
            buttonIdAppItemRemove.setText(R.string.remove_app);
            // Shows it
            buttonIdAppItemRemove.setVisibility(View.VISIBLE);
            buttonIdAppItemRemove.setOnClickListener(view -> ControlDeprecated.uninstall(activity, packageName));
            // Hides the comment
            textViewIdAppItemInstallOrOpen.setVisibility(View.GONE);
        } else {
            // The app is not installed. So we show the install button with the price
            String price = application.getPrice();
            // "Free" and an empty price both show the install label; any other price, including
            // null, is shown as the button text.
            if (FREE.equals(price)) {
                buttonIdAppItemInstallOrOpen.setText(R.string.install_app);
            } else if (price != null && price.isEmpty()) {
                buttonIdAppItemInstallOrOpen.setText(R.string.install_app);
            } else {
                buttonIdAppItemInstallOrOpen.setText(price);
            }
            // Sets the icon
            buttonIdAppItemInstallOrOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.install_mobile, 0, 0, 0);
            buttonIdAppItemInstallOrOpen.setOnClickListener(new OpenOnGooglePlayClickListener(activity, packageName));
            // The button is still hided
            buttonIdAppItemRemove.setText(R.string.remove_app);
            // Hides it without keeping its place
            buttonIdAppItemRemove.setVisibility(View.GONE);
            // Shows the comment
            textViewIdAppItemInstallOrOpen.setVisibility(View.VISIBLE);
            // Write the comment
            textViewIdAppItemInstallOrOpen.setText("Open in \nGoogle play\n to install");
        }
    }

    /**
     * Sets the click event for the image view for showing the item bigger
     *
     * @param item url of the screen image
     * @param imageViewScreen view to display
     * @param screenNumber index starting with 1
     */
    private void initImageScreen(List<String> listScreens, String item, ImageView imageViewScreen, final int screenNumber) {
        // Shows that control
        imageViewScreen.setVisibility(View.VISIBLE);
        final FragmentActivity activity = getActivity();
        // A click goes through showAdsOnStartAction, which is handed the action that opens the
        // full-size screen.
        imageViewScreen.setOnClickListener(view -> {
            // When an item is clicked, we open a new activity
            ActionExecute run = () -> {
                // To display it
                showImage(listScreens, screenNumber);
            };
            ControlLibsAndAds.showAdsOnStartAction(activity, run);
        });
        // Loading needs an activity for the pixel size, so a detached fragment only sets up the
        // click.
        if (activity != null) {
            // We scale the image so that all images in the screen would have the same hight
            Picasso.get().load(item).resize(0, dipToPixels(activity)).placeholder(R.drawable.screenshot).into(imageViewScreen);
        }
    }

    /**
     * Converts the size of 70 dp to pixels
     *
     * @param activity activity it will be called
     *
     * @return 70 dp to pixels
     */
    private static int dipToPixels(Context activity) {
        Resources r = activity.getResources();
        // Example: 70 dp at density 2.0 gives 140 px; the cast drops any fraction.
        return  (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, SCREENSHOT_HEIGHT_DP, r.getDisplayMetrics());
    }

    /**
     * Shows the view in full size
     *
     * @param listScreens the screens
     * @param index index of the array
     */
    private void showImage(List<String> listScreens, int index) {
        // We open the activity. Bundle will be passed to it
        Bundle bundle = new Bundle();
        // Params values are passed here
        bundle.putInt(getString(com.vs.appmarketdata.R.string.url_param_index), index - 1);
        ArrayList<String> listValues = new ArrayList<>(listScreens);
        bundle.putStringArrayList(getString(com.vs.appmarketdata.R.string.url_param_screens), listValues);
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, ActivityAppScreen.class);
        // We put the parameter
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Hides progress when the loader is disabled
     *
     * @param loader which gets reset
     */
    @Override
    public void onLoaderReset(Loader<Application> loader) {
        // Hide the progresss
        ControlGridProgress.hideProgress(this);
        // Gets the view
        View view = getView();
        if (view != null) {
            // Hide the data
            view.findViewById(R.id.LinearLayoutAppItem).setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Data uses for restoring the session
     *
     * @return Data uses for restoring the session
     */
    @Override
    public BaseSession getBaseSession() {
        return baseSession;
    }

    /**
     *
     * Get the loader manager for restoring the loader
     *
     * @return Get the loader manager for restoring the loader
     */
    @Override
    public LoaderManager.LoaderCallbacks<Application> getCallbacks() {
        return this;
    }

    /**
     * Gets this fragment
     *
     * @return Gets this fragment
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Returns the id under which the session data is saved
     *
     * @return session id to be recovered
     */
    @Override
    public String getSavedDataId() {
        // This key must stay the same so state saved earlier is found again on restore.
        return ControlConfig.APP_SESSION;
    }

    /**
     * Sets the session
     *
     * @param baseSession session to set
     */
    @Override
    public void setBaseSession(BaseSession baseSession) {
        this.baseSession = baseSession;
    }

    /**
     * Opens the app in Google Play
     */
    private static class OpenOnGooglePlayClickListener implements View.OnClickListener {
        private final Activity activity;
        private final String packageName;

        OpenOnGooglePlayClickListener(Activity activity, String packageName) {
            this.activity = activity;
            this.packageName = packageName;
        }

        /**
         * Opens the given package of the app in Google Play
         *
         * @param view              Not used
         */
        @Override
        public void onClick(View view) {
            ControlAppData.openOnGp(activity, packageName);
        }
    }

    /**
     * Sets the hint of the label from the detail
     *
     * @param appDetail data loaded
     * @param textViewIdAppDetailsItemLabel default label, if not set
     */
    private static void setLabel(AppDetail appDetail, TextInputLayout textViewIdAppDetailsItemLabel) {
        Context context = textViewIdAppDetailsItemLabel.getContext();
        String label = appDetail.getLabel();
        // Uses the text label if there is one; otherwise the label id is formatted into label_no.
        if (label != null) {
            textViewIdAppDetailsItemLabel.setHint(context.getString(R.string.label_string, label));
        } else {
            textViewIdAppDetailsItemLabel.setHint(context.getString(R.string.label_no, appDetail.getLabelId()));
        }
    }
}
