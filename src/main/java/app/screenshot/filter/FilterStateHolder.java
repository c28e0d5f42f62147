package app.screenshot.filter;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

// Saved filter range per fragment class name, kept for the lifetime of the process
public final class FilterStateHolder {
   /**
    * Insertion-ordered and not synchronised; intended for main-thread access only.
    */
   public static final Map<String, Bundle> savedFilters = new LinkedHashMap<>();
}
