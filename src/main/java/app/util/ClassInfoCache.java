package app.util;

import core.app.BillObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassInfoCache {

    public static Map<String, BillObserver> cache = new ConcurrentHashMap<String, BillObserver>();

    /**
     * Each class name maps to one cached observer named after the simple name. A null class
     * gives null.
     */
    public static synchronized BillObserver forClass(Class clazz) {
        BillObserver observer = null;
        if (clazz == null) return observer;
        if (cache.containsKey(clazz.getName()))
            observer = cache.get(clazz.getName());
        else {
            observer = new BillObserver(clazz.getSimpleName());
            cache.put(clazz.getName(), observer);
        }
        return observer;
    }

}
