/*
 * Pins down the ordering rules of AppComparator's comparators and its ResolveInfo helper, run
 * under Robolectric so that a PackageManager and SharedPreferences are available. Helpers build
 * AppInfos and shortcut ResolveInfos whose components derive from a package name, sort copies of
 * the given items, and record launches through Stats. The launch-order tests depend on Stats
 * writing counts and timestamps to preferences, with a pause between launches so that each
 * timestamp is later than the one before.
 */
package com.welrovan.smart.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.SpannedString;

import com.welrovan.smart.android.AppInfo;
import com.welrovan.smart.android.Stats;
import com.welrovan.smart.android.search.model.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppComparatorTest {
    /**
     * Passed to the widget and shortcut comparators so that they can load labels.
     */
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    /**
     * The component is pkg + ".Main" and the intent targets it, so apps that share a title still
     * differ by component; firstInstallTime stays 0.
     */
    private static AppInfo app(String title, String pkg) {
        AppInfo app = new AppInfo();
        app.title = title;
        app.componentName = new ComponentName(pkg, pkg + ".Main");
        app.intent = new Intent(Intent.ACTION_MAIN).setComponent(app.componentName);
        return app;
    }

    /**
     * The label goes into nonLocalizedLabel, which loadLabel returns, so no real package is
     * needed; the component is pkg + ".Shortcut".
     */
    private static ResolveInfo shortcut(String label, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Shortcut";
        return info;
    }

    /**
     * Copying into an ArrayList lets null items be sorted and leaves the varargs array untouched.
     */
    @SafeVarargs
    private static <T> List<T> sorted(Comparator<T> comparator, T... items) {
        List<T> list = new ArrayList<>(Arrays.asList(items));
        list.sort(comparator);
        return list;
    }

    /**
     * The 5 ms sleep makes each later launch's currentTimeMillis larger, so the latest launch is
     * well defined.
     */
    private static Stats launched(AppInfo... apps) throws InterruptedException {
        Stats stats = new Stats(RuntimeEnvironment.getApplication());
        for (AppInfo app : apps) {
            // A copy of the intent stands for the same app.
            stats.launched(new Intent(app.intent));
            Thread.sleep(5);
        }
        return stats;
    }

    /**
     * Expected: the null element first, then the null title, then trimmed titles, so " Beta "
     * follows "alpha"; the equal "alpha" titles are split by component, "a.alpha" before
     * "b.alpha".
     */
    @Test
    public void appsByName_nullFirstThenTrimmedTitleThenComponent() {
        AppInfo beta = app(" Beta ", "a.beta");
        AppInfo alphaB = app("alpha", "b.alpha");
        AppInfo alphaA = app("alpha", "a.alpha");
        AppInfo untitled = app(null, "z.untitled");
        assertEquals(Arrays.asList(null, untitled, alphaA, alphaB, beta),
                sorted(AppComparator.getAppNameComparator(), beta, alphaB, null, alphaA, untitled));
    }

    /**
     * c is launched, then a, so a is latest; b and d were never launched (time 0) and follow by
     * name.
     */
    @Test
    public void appsByLatestLaunch_lastLaunchedFirstThenNeverLaunchedByName() throws Exception {
        AppInfo a = app("A", "p.a"), b = app("B", "p.b"), c = app("C", "p.c"), d = app("D", "p.d");
        Stats stats = launched(c, a);
        assertEquals(Arrays.asList(a, c, b, d),
                sorted(AppComparator.getAppLaunchRecentComparator(stats), d, c, b, a));
    }

    /**
     * The AppModel with no info must come last; the unlaunched a and c keep name order.
     */
    @Test
    public void searchResultsByLatestLaunch_resultWithoutAppLast() throws Exception {
        AppInfo a = app("A", "p.a"), b = app("B", "p.b"), c = app("C", "p.c");
        Stats stats = launched(b);
        AppModel ma = new AppModel(), mb = new AppModel(), mc = new AppModel(), empty = new AppModel();
        ma.info = a;
        mb.info = b;
        mc.info = c;
        assertEquals(Arrays.asList(mb, ma, mc, empty),
                sorted(AppComparator.getAppModelLaunchRecentComparator(stats), empty, mc, ma, mb));
    }

    /**
     * Counts are d=2, c=1, a=1, b=0; the tie between a and c is broken by name, A before C.
     */
    @Test
    public void appsByLaunchCount_mostFirstTiesByName() throws Exception {
        AppInfo a = app("A", "p.a"), b = app("B", "p.b"), c = app("C", "p.c"), d = app("D", "p.d");
        Stats stats = launched(d, c, d, a);
        assertEquals(Arrays.asList(d, a, c, b),
                sorted(AppComparator.getAppLaunchMostComparator(stats), a, b, c, d));
    }

    /**
     * A fresh Stats reads the same preferences, so a still has the most launches (2 against 1) and
     * the latest one.
     */
    @Test
    public void launchStatisticsOutlastTheirObject() throws Exception {
        AppInfo a = app("A", "p.a"), b = app("B", "p.b");
        launched(b, a, a);
        Stats again = new Stats(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(a, b), sorted(AppComparator.getAppLaunchMostComparator(again), b, a));
        assertEquals(Arrays.asList(a, b), sorted(AppComparator.getAppLaunchRecentComparator(again), b, a));
    }

    /**
     * An unknown install time (0) sorts first, then newest first: 200 before 100.
     */
    @Test
    public void appsByInstallTime_unknownFirstThenNewest() {
        AppInfo unknown = app("A", "p.a"), old = app("B", "p.b"), recent = app("C", "p.c");
        old.firstInstallTime = 100;
        recent.firstInstallTime = 200;
        assertEquals(Arrays.asList(unknown, recent, old),
                sorted(AppComparator.getAppInstallTimeComparator(), old, recent, unknown));
    }

    /**
     * activityInfo is used when set; a ResolveInfo with only serviceInfo yields the service's
     * component.
     */
    @Test
    public void componentOfResolvedActivityElseService() {
        ResolveInfo activity = shortcut("A", "p.a");
        assertEquals(new ComponentName("p.a", "p.a.Shortcut"),
                AppComparator.getComponentNameFromResolveInfo(activity));
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "p.s";
        service.serviceInfo.name = "p.s.Service";
        assertEquals(new ComponentName("p.s", "p.s.Service"),
                AppComparator.getComponentNameFromResolveInfo(service));
    }

    /**
     * Widgets and shortcuts share one ordering by label; "  Zulu " is trimmed, giving Alarm,
     * Clock, Zulu.
     */
    @Test
    public void widgetsAndShortcutsByLabel_shortcutLabelTrimmed() {
        AppWidgetProviderInfo widget = new AppWidgetProviderInfo();
        widget.label = "Clock";
        ResolveInfo zulu = shortcut("  Zulu ", "p.z");
        ResolveInfo alarm = shortcut("Alarm", "p.a");
        assertEquals(Arrays.<Object>asList(alarm, widget, zulu),
                sorted(new AppComparator.WidgetAndShortcutNameComparator(pm), zulu, widget, alarm));
    }

    /**
     * The cache is keyed by each shortcut's ComponentName and holds the trimmed label.
     */
    @Test
    public void shortcutsByLabel_labelsCachedUnderComponent() {
        HashMap<Object, CharSequence> labels = new HashMap<>();
        ResolveInfo zulu = shortcut(" Zulu ", "p.z");
        ResolveInfo alarm = shortcut("Alarm", "p.a");
        assertEquals(Arrays.asList(alarm, zulu),
                sorted(new AppComparator.ShortcutNameComparator(pm, labels), zulu, alarm));
        assertEquals("Zulu", labels.get(new ComponentName("p.z", "p.z.Shortcut")));
        assertEquals("Alarm", labels.get(new ComponentName("p.a", "p.a.Shortcut")));
    }

    /**
     * The first loadLabel throws ClassCastException and the second returns a SpannedString, so the
     * comparator must recover by reading the label again from the same ResolveInfo. "Compass"
     * sorts after "Beta". The cached value must equal the String "Compass", so the spanned label
     * is stored as plain text.
     */
    @Test
    public void shortcutsByLabel_spannedFallbackReadsItsOwnLabel() {
        ResolveInfo compass = new ResolveInfo() {
            private boolean loaded;

            @Override
            public CharSequence loadLabel(PackageManager manager) {
                if (!loaded) {
                    loaded = true;
                    throw new ClassCastException();
                }
                return new SpannedString("Compass");
            }
        };
        compass.activityInfo = shortcut(null, "p.c").activityInfo;
        HashMap<Object, CharSequence> labels = new HashMap<>();
        assertTrue(new AppComparator.ShortcutNameComparator(pm, labels)
                .compare(compass, shortcut("Beta", "p.b")) > 0);
        assertEquals("Compass", labels.get(new ComponentName("p.c", "p.c.Shortcut")));
    }
}
