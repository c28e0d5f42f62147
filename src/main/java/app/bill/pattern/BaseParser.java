/*
 * Supplies the defaults every parser inherits and the shared collectTexts helper. The defaults
 * reject null arguments through Intrinsics, then return null or false, so a subclass that
 * overrides nothing produces no bill and claims no class. collectTexts walks an accessibility tree
 * depth-first, left to right, and returns each node's text in visiting order; the subclasses then
 * pick values by position in that list.
 */
package app.bill.pattern;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.bills.Bill;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Base parser. All parser inherit from this class.
 */
public abstract class BaseParser implements NotificationParser {

    /**
     * Get all text in window.
     * @param isDFS whether to take the content description of nodes without text.
     */
    public final List<String> collectTexts(AccessibilityNodeInfo rootNode, boolean isDFS) {
        if (rootNode == null) {
            Intrinsics.checkNotNullParameter(null, "rootNode");
            throw null;
        }

        List<String> result = new ArrayList<String>();
        // The list works as a stack: nodes are taken from and inserted at the front.
        List<AccessibilityNodeInfo> queue = CollectionsKt.mutableListOf(new AccessibilityNodeInfo[]{rootNode});

        while (!queue.isEmpty()) {
            AccessibilityNodeInfo node = CollectionsKt.first(queue);

            // A node's text wins, and the content description is used only when isDFS is true and
            // the text is empty; the flag does not change the traversal order.
            if (!TextUtils.isEmpty(node.getText())) {
                result.add(node.getText().toString());
            } else if (isDFS && !TextUtils.isEmpty(node.getContentDescription())) {
                result.add(node.getContentDescription().toString());
            }

            // Children are inserted at the front from last to first, so child 0 is visited next.
            // For a root with children A and B the list becomes [A, B, root], giving the order
            // root, A, B, with all of A's subtree before B.
            for (int i = node.getChildCount() - 1; i >= 0; i--) {
                if (node.getChild(i) != null) {
                    AccessibilityNodeInfo child = node.getChild(i);
                    Intrinsics.checkExpressionValueIsNotNull(child, "node.getChild(j)");
                    queue.add(0, child);
                }
            }

            // Removed by value, because its children now sit ahead of it in the list.
            queue.remove(node);
        }

        // The list is passed through CollectionsKt.toList before it is returned.
        return CollectionsKt.toList(result);
    }

    /**
     * Default: validates the arguments and returns no bill.
     */
    @Override
    public Bill parseNotification(Context context, StatusBarNotification statusBarNotification, String title, String content) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (statusBarNotification == null) {
            Intrinsics.checkNotNullParameter(null, "statusBarNotification");
            throw null;
        } else if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        } else if (content == null) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }

        return null;
    }

    /**
     * Parse bill from event.
     */
    public Bill parseEvent(AccessibilityService service, AccessibilityEvent event, String className) {
        if (service == null) {
            Intrinsics.checkNotNullParameter(null, "service");
            throw null;
        } else if (event == null) {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        } else if (className == null) {
            Intrinsics.checkNotNullParameter(null, "className");
            throw null;
        }

        // Subclasses override this; the default yields no bill.
        return null;
    }

    /**
     * Whether the class is target class.
     */
    public boolean isTargetClass(String className) {
        if (className == null) {
            Intrinsics.checkNotNullParameter(null, "className");
            throw null;
        }

        // With this default, a parser that does not override isTargetClass never claims a class.
        return false;
    }
}
