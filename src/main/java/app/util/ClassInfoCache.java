package app.util;

import core.app.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassInfoCache {

    public static Map<String, Logger> cache = new ConcurrentHashMap<String, Logger>();

    /**
     * Each class name maps to one cached logger named after the simple name. A null class
     * gives null.
     */
    public static synchronized Logger forClass(Class clazz) {
        Logger logger = null;
        if (clazz == null) return logger;
        if (cache.containsKey(clazz.getName()))
            logger = cache.get(clazz.getName());
        else {
            logger = new Logger(clazz.getSimpleName());
            cache.put(clazz.getName(), logger);
        }
        return logger;
    }

}
