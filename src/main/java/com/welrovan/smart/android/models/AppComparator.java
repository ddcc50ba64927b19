/*
 * Builds Comparator instances for sorting app entries, app models and widget or shortcut entries.
 * The app comparators order by one primary key (trimmed title, most recent launch from Stats,
 * launch count, or install time). Ties then fall through to a collated trimmed title, then to the
 * component name, and last to the identity hash, so distinct entries seldom compare equal. The two
 * nested comparators sort by label only and cache each label in a HashMap, so loadLabel runs at
 * most once per key for as long as that cache lives. Each factory call and each constructor gets
 * its own Collator for the default locale.
 */
package com.welrovan.smart.android.models;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.SpannedString;

import com.welrovan.smart.android.AppInfo;
import com.welrovan.smart.android.Stats;
import com.welrovan.smart.android.search.model.AppModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

public class AppComparator {

    private AppComparator() {
        /* cannot be instantiated */
    }

    /**
     * The same reference returns 0 and a null entry sorts before any non-null one. A null title
     * counts as an empty string and titles are trimmed, so " Maps" and "Maps" tie and the order
     * falls to the component name.
     */
    public static Comparator<AppInfo> getAppNameComparator() {
        final Collator collator = Collator.getInstance();
        return (a, b) -> {
            if (a == b) {
                return 0;
            }
            if (a == null) {
                return -1;
            }
            if (b == null) {
                return 1;
            }
            // app name
            String aTitle = a.title == null ? "" : a.title.toString().trim();
            String bTitle = b.title == null ? "" : b.title.toString().trim();
            int result = collator.compare(aTitle, bTitle);
            if (result != 0) {
                return result;
            }
            // componentName
            result = a.componentName.compareTo(b.componentName);
            if (result != 0) {
                return result;
            }
            // identity tie-break
            return System.identityHashCode(a) - System.identityHashCode(b);
        };
    }

    /**
     * No null check on the entries themselves. The arguments are swapped in Long.compare so larger
     * launch times come first: if a was launched at 500 and b at 200, Long.compare(200, 500) is
     * negative and a sorts ahead of b.
     */
    public static Comparator<AppInfo> getAppLaunchRecentComparator(Stats stats) {
        final Collator collator = Collator.getInstance();
        return (a, b) -> {
            // launch time most recent
            int result = Long.compare(stats.launchTime(b.intent), stats.launchTime(a.intent));
            if (result != 0) {
                return result;
            }
            // app name
            String aTitle = a.title == null ? "" : a.title.toString().trim();
            String bTitle = b.title == null ? "" : b.title.toString().trim();
            result = collator.compare(aTitle, bTitle);
            if (result != 0) {
                return result;
            }
            // componentName
            result = a.componentName.compareTo(b.componentName);
            if (result != 0) {
                return result;
            }
            // identity tie-break
            return System.identityHashCode(a) - System.identityHashCode(b);
        };
    }

    /**
     * Compares the wrapped info of each model, so two models sharing one info still reach the
     * identity tie-break. The tie-break hashes the models themselves, not their info.
     */
    public static Comparator<AppModel> getAppModelLaunchRecentComparator(Stats stats) {
        final Collator collator = Collator.getInstance();
        return (AppModel aa, AppModel bb) -> {
            AppInfo a = aa.info;
            AppInfo b = bb.info;
            // nulls last
            if (a == null && b == null) {
                return 0;
            }
            if (a == null) {
                return 1;
            }
            if (b == null) {
                return -1;
            }
            // launch time most recent
            int result = Long.compare(stats.launchTime(b.intent), stats.launchTime(a.intent));
            if (result != 0) {
                return result;
            }
            // app name
            String aTitle = a.title == null ? "" : a.title.toString().trim();
            String bTitle = b.title == null ? "" : b.title.toString().trim();
            result = collator.compare(aTitle, bTitle);
            if (result != 0) {
                return result;
            }
            // componentName
            result = a.componentName.compareTo(b.componentName);
            if (result != 0) {
                return result;
            }
            // identity tie-break
            return System.identityHashCode(aa) - System.identityHashCode(bb);
        };
    }

    /**
     * Nulls sort first as in the name comparator. The counts are swapped in Integer.compare so the
     * app with more launches comes first.
     */
    public static Comparator<AppInfo> getAppLaunchMostComparator(Stats stats) {
        final Collator collator = Collator.getInstance();
        return (a, b) -> {
            if (a == b) {
                return 0;
            }
            if (a == null) {
                return -1;
            }
            if (b == null) {
                return 1;
            }
            // launch count most
            int result = Integer.compare(stats.launchCount(b.intent), stats.launchCount(a.intent));
            if (result != 0) {
                return result;
            }
            // app name
            String aTitle = a.title == null ? "" : a.title.toString().trim();
            String bTitle = b.title == null ? "" : b.title.toString().trim();
            result = collator.compare(aTitle, bTitle);
            if (result != 0) {
                return result;
            }
            // componentName
            result = a.componentName.compareTo(b.componentName);
            if (result != 0) {
                return result;
            }
            // identity tie-break
            return System.identityHashCode(a) - System.identityHashCode(b);
        };
    }

    public static Comparator<AppInfo> getAppInstallTimeComparator() {
        final Collator collator = Collator.getInstance();
        return (a, b) -> {
            if (a == b) {
                return 0;
            }
            if (a == null) {
                return -1;
            }
            if (b == null) {
                return 1;
            }
            // The title and component tie-breaks run only when the install times are equal,
            // including when both are zero.
            if (a.firstInstallTime != b.firstInstallTime) {
                // A zero install time sorts ahead of every known time. Otherwise newer installs
                // come first: with a at 100 and b at 300, a < b returns 1, so b sorts before a.
                if (a.firstInstallTime == 0) return -1;
                if (b.firstInstallTime == 0) return 1;
                return (a.firstInstallTime < b.firstInstallTime) ? 1 : -1;
            } else {
                // app name
                String aTitle = a.title == null ? "" : a.title.toString().trim();
                String bTitle = b.title == null ? "" : b.title.toString().trim();
                int result = collator.compare(aTitle, bTitle);
                if (result != 0) {
                    return result;
                }
                // componentName
                result = a.componentName.compareTo(b.componentName);
                if (result != 0) {
                    return result;
                }
                // identity tie-break
                return System.identityHashCode(a) - System.identityHashCode(b);
            }
        };
    }

    /**
     * Prefers the activity info and reads the service info only when the activity info is null;
     * the result serves as the label cache key in ShortcutNameComparator.
     */
    public static ComponentName getComponentNameFromResolveInfo(ResolveInfo info) {
        if (info.activityInfo != null) {
            return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        } else {
            return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
    }

    /**
     * Accepts a mix of AppWidgetProviderInfo and ResolveInfo objects. A widget's label is used as
     * stored, while a ResolveInfo label is loaded through the PackageManager and trimmed.
     */
    public static class WidgetAndShortcutNameComparator implements Comparator<Object> {
        private final PackageManager mPackageManager;
        /**
         * Keyed by the compared object itself, so labels are reused across repeated sorts with
         * this comparator, but not across equal objects that are distinct instances unless their
         * equals says otherwise.
         */
        private final HashMap<Object, String> mLabelCache;
        private final Collator mCollator;

        public WidgetAndShortcutNameComparator(PackageManager pm) {
            mPackageManager = pm;
            mLabelCache = new HashMap<>();
            mCollator = Collator.getInstance();
        }

        @Override
        public final int compare(Object a, Object b) {
            String labelA, labelB;
            // containsKey is checked rather than a null get, so a cached null label is returned
            // without another load.
            if (mLabelCache.containsKey(a)) {
                labelA = mLabelCache.get(a);
            } else {
                labelA = a instanceof AppWidgetProviderInfo
                        ? ((AppWidgetProviderInfo) a).label
                        : ((ResolveInfo) a).loadLabel(mPackageManager).toString().trim();
                mLabelCache.put(a, labelA);
            }
            if (mLabelCache.containsKey(b)) {
                labelB = mLabelCache.get(b);
            } else {
                labelB = b instanceof AppWidgetProviderInfo
                        ? ((AppWidgetProviderInfo) b).label
                        : ((ResolveInfo) b).loadLabel(mPackageManager).toString().trim();
                mLabelCache.put(b, labelB);
            }
            return mCollator.compare(labelA, labelB);
        }
    }

    public static class ShortcutNameComparator implements Comparator<ResolveInfo> {
        private final PackageManager mPackageManager;
        private final HashMap<Object, CharSequence> mLabelCache;
        private final Collator mCollator;

        ShortcutNameComparator(PackageManager pm) {
            mPackageManager = pm;
            mLabelCache = new HashMap<>();
            mCollator = Collator.getInstance();
        }

        /**
         * Shares the caller's map, so labels loaded by one comparator are seen by later
         * comparators and by any other code holding that map.
         */
        ShortcutNameComparator(PackageManager pm, HashMap<Object, CharSequence> labelCache) {
            mPackageManager = pm;
            mLabelCache = labelCache;
            mCollator = Collator.getInstance();
        }

        @Override
        public final int compare(ResolveInfo a, ResolveInfo b) {
            CharSequence labelA, labelB;
            // Labels are cached by component name, so separate ResolveInfo objects for the same
            // component share one loaded label.
            ComponentName keyA = getComponentNameFromResolveInfo(a);
            ComponentName keyB = getComponentNameFromResolveInfo(b);
            if (mLabelCache.containsKey(keyA)) {
                labelA = mLabelCache.get(keyA);
            } else {
                // If loading or converting the label throws ClassCastException, the result is
                // reloaded and cast to SpannedString. Any failure in that second attempt yields an
                // empty label, which is cached like any other so the load is not retried.
                try {
                    labelA = a.loadLabel(mPackageManager).toString().trim();
                } catch (ClassCastException e) {
                    try {
                        labelA = ((SpannedString) a.loadLabel(mPackageManager)).toString().trim();
                    } catch (Exception x) {
                        labelA = "";
                    }
                }
                mLabelCache.put(keyA, labelA);
            }
            if (mLabelCache.containsKey(keyB)) {
                labelB = mLabelCache.get(keyB);
            } else {
                try {
                    labelB = b.loadLabel(mPackageManager).toString().trim();
                } catch (ClassCastException e) {
                    try {
                        labelB = ((SpannedString) b.loadLabel(mPackageManager)).toString().trim();
                    } catch (Exception x) {
                        labelB = "";
                    }
                }
                mLabelCache.put(keyB, labelB);
            }
            // Compares only the labels, so two shortcuts with equal labels compare as 0 with no
            // further tie-break.
            return mCollator.compare(labelA, labelB);

        }
    }
}
