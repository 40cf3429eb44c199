/*
 * Gathers lower-cased text from an Android view and the views around it. collectViewTexts reads a
 * view's own hint, tag, content description and resource entry name. collectChildTexts walks down
 * a subtree, collecting TextView text and skipping EditText, and collectSiblingTexts runs that
 * walk on every other child of the view's parent. containsAny, anyContains and matchesPattern test
 * such strings. Every method first asks CrashShieldHandler whether this class is flagged as
 * crashing and reports any Throwable to it, returning null or false in either case.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.ArrayList;
import java.util.List;

public final class ViewTextCollector {
    public static List<String> collectSiblingTexts(View view) {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
            return null;
        }
        try {
            List<String> siblingTexts = new ArrayList<>();
            ViewGroup parentOfView = ViewHierarchy.getParentOfView(view);
            // A view without a parent gives an empty list, not null.
            if (parentOfView != null) {
                for (View sibling : ViewHierarchy.getChildrenOfView(parentOfView)) {
                    // The identity check leaves out only the view itself, so its own subtree is
                    // not searched.
                    if (view != sibling) {
                        siblingTexts.addAll(collectChildTexts(sibling));
                    }
                }
            }
            return siblingTexts;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, (Object) ViewTextCollector.class);
            return null;
        }
    }

    public static List<String> collectViewTexts(View view) {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
            return null;
        }
        try {
            List<String> viewTexts = new ArrayList<>();
            viewTexts.add(ViewHierarchy.getHintOfView(view));
            Object viewTag = view.getTag();
            if (viewTag != null) {
                viewTexts.add(viewTag.toString());
            }
            CharSequence contentDescription = view.getContentDescription();
            if (contentDescription != null) {
                viewTexts.add(contentDescription.toString());
            }
            try {
                // -1 is View.NO_ID, the id of a view that has none.
                if (view.getId() != -1) {
                    // getResourceName returns package:type/entry, so splitting on / and requiring
                    // two parts keeps only the entry name; pkg:id/submit_button yields
                    // submit_button. A NotFoundException is swallowed so the other texts are still
                    // returned.
                    String[] tokens = view.getResources().getResourceName(view.getId()).split("/");
                    if (tokens.length == 2) {
                        viewTexts.add(tokens[1]);
                    }
                }
            } catch (Resources.NotFoundException e) {
            }
            List<String> texts = new ArrayList<>();
            for (String text : viewTexts) {
                // Keeps texts of 1 to 100 characters inclusive; collectChildTexts instead requires
                // fewer than 100.
                if (!text.isEmpty() && text.length() <= 100) {
                    texts.add(text.toLowerCase());
                }
            }
            return texts;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, (Object) ViewTextCollector.class);
            return null;
        }
    }

    public static List<String> collectChildTexts(View view) {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
            return null;
        }
        try {
            List<String> childTexts = new ArrayList<>();
            // EditText extends TextView, so it has to be checked first; text typed into fields is
            // never collected.
            if (view instanceof EditText) {
                return childTexts;
            }
            if (view instanceof TextView) {
                String eventText = ((TextView) view).getText().toString();
                if (!eventText.isEmpty() && eventText.length() < 100) {
                    childTexts.add(eventText.toLowerCase());
                }
                return childTexts;
            }
            // Only views that are not TextViews are descended into, and their children's texts are
            // added in child order.
            for (View child : ViewHierarchy.getChildrenOfView(view)) {
                childTexts.addAll(collectChildTexts(child));
            }
            return childTexts;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, (Object) ViewTextCollector.class);
            return null;
        }
    }

    public static boolean containsAny(String str, List<String> list) {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
            return false;
        }
        try {
            // Returns true at the first entry that occurs as a substring of str; an empty list
            // gives false.
            for (String next : list) {
                if (str.contains(next)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, (Object) ViewTextCollector.class);
            return false;
        }
    }

    public static boolean anyContains(List<String> list, List<String> keywords) {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
            return false;
        }
        try {
            // True when any string in list contains any keyword; the list ["sign up now"] with
            // keywords ["sign up"] gives true.
            for (String next : list) {
                if (containsAny(next, keywords)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, (Object) ViewTextCollector.class);
            return false;
        }
    }

    public static boolean matchesPattern(String text, String regex) {
        if (CrashShieldHandler.isObjectCrashing(ViewTextCollector.class)) {
            return false;
        }
        try {
            // String.matches needs the whole text to match regex, not just part of it; an invalid
            // regex throws PatternSyntaxException, which reaches the handler and gives false.
            return text.matches(regex);
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, (Object) ViewTextCollector.class);
            return false;
        }
    }
}
