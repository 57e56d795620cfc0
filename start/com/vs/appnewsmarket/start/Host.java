package com.vs.appnewsmarket.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.vs.marketserver.MarketDataServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The host's part of running the app under Robolectric, for the start command and the tests:
 * the data server's stand-in, Picasso's content provider (Robolectric creates no providers), the
 * waiting for the loads, which run on real threads, and the following of the screens the app starts.
 */
public final class Host {

    /**
     * settle returns quietly at this bound; waitUntil returns false.
     */
    private static final long TIMEOUT_MS = 15_000;
    /**
     * Both the sleep of each round and the step of the host's clock in settle.
     */
    private static final long PAUSE_MS = 50;

    /**
     * Kept across calls so that at most one server runs; stopServer lets the next start bind the
     * port again.
     */
    private static MarketDataServer server;

    private Host() {
    }

    public static void start() {
        startServer();
        // Picasso.get() takes its context from this provider; without it, imagesArrived and the
        // app's image loads fail.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void startServer() {
        if (server == null) {
            try {
                server = new MarketDataServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.start();
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Runs the main thread until the condition holds; false when it still fails at the time bound.
     */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            // idle runs the main thread's queue without moving its clock; the sleep gives the
            // loads' threads time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            pause();
        }
        return false;
    }

    /**
     * Waits until the screen's texts have stayed the same for half a second and the images that
     * the screen asked for have arrived.
     */
    public static void settle(Activity activity) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        String last = null;
        int stable = 0;
        // Ten unchanged rounds of 50 ms give the half second. At the time bound it returns
        // quietly, settled or not.
        while ((stable < 10 || !imagesArrived(activity)) && System.currentTimeMillis() < end) {
            // The host's clock moves only when told; it moves with the pause, so that Picasso's
            // fade-in of an arrived image ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PAUSE_MS));
            String now = String.join("\n", texts(activity));
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
            pause();
        }
    }

    /**
     * Whether Picasso has no image left to place in a view of the activity: it keeps each view
     * that waits for its image in its targetToAction map until the image arrives or fails, and
     * has no public reader of that map.
     */
    private static boolean imagesArrived(Activity activity) {
        try {
            // A private field; should Picasso lack it, this throws IllegalStateException.
            Field field = Picasso.class.getDeclaredField("targetToAction");
            field.setAccessible(true);
            View root = activity.getWindow().getDecorView();
            return ((Map<?, ?>) field.get(Picasso.get())).keySet().stream()
                    .noneMatch(target -> target instanceof View && ((View) target).getRootView() == root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(PAUSE_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The next screen that the activity started, created and resumed; null when it started none,
     * or only an intent that no screen of the app answers (as a store link).
     */
    public static Activity followStarted(Activity activity) {
        // Takes the intent off Robolectric's queue, so each call follows at most one start and the
        // next call sees the one after.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An implicit intent names no class to build.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isOnScreen(View view) {
        // False as well for a view with no size or scrolled wholly out of its parents' bounds.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The views on screen, in layout order, of the type.
     */
    public static <T extends View> List<T> onScreen(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found, Host::isOnScreen);
        return found;
    }

    /**
     * The views shown, of the type, whether or not laid out on screen (the host gives a WebView
     * no size).
     */
    public static <T extends View> List<T> shown(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found, View::isShown);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found, Predicate<View> test) {
        // A view that fails the test prunes its whole subtree; parents come before children, so
        // the order is the layout's.
        if (!test.test(view)) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found, test);
            }
        }
    }

    /**
     * The first view with the id that is, at least in part, on screen; null when there is none.
     */
    public static View viewOnScreen(Activity activity, int id) {
        return onScreen(activity, View.class).stream().filter(view -> view.getId() == id).findFirst().orElse(null);
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : onScreen(activity, TextView.class)) {
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            }
        }
        return texts;
    }

    /**
     * The list shown on screen: the first visible RecyclerView that is not a pager's own.
     */
    public static RecyclerView shownList(Activity activity) {
        for (RecyclerView recyclerView : onScreen(activity, RecyclerView.class)) {
            // ViewPager2 lays out its pages with a RecyclerView of its own, whose adapter is the
            // FragmentStateAdapter.
            if (recyclerView.getAdapter() != null && !(recyclerView.getAdapter() instanceof FragmentStateAdapter)) {
                return recyclerView;
            }
        }
        return null;
    }

    /**
     * Taps the item at the position of the shown list, scrolling to it first.
     */
    public static void tapItem(Activity activity, int position) {
        RecyclerView list = shownList(activity);
        if (list == null) {
            throw new IllegalStateException("No list on screen");
        }
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null for a position beyond the adapter, so the message gives the item count.
        if (holder == null) {
            throw new IllegalStateException("No item " + position + " in a list of " + list.getAdapter().getItemCount());
        }
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view with this id name that is on screen, or else the menu item with it.
     */
    public static void tapView(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("No id " + idName);
        }
        View view = viewOnScreen(activity, id);
        if (view != null) {
            view.performClick();
        } else if (!shadowOf(activity).clickMenuItem(id)) {
            throw new IllegalStateException("No view or menu item " + idName + " on screen");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
