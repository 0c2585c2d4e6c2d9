package com.adkit.imagecache;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Looks up the ad types held for a position in a cache (position id -> ad types). */
public class CacheRegistry {
    public static class Holder {
        public static final CacheRegistry INSTANCE = new CacheRegistry();
    }

    public boolean hasCached(Map<String, Set<Integer>> cache, String positionId, int type) {
        return cache.getOrDefault(positionId, Collections.emptySet()).contains(type);
    }

    public boolean hasPreloaded(Map<String, Set<Integer>> preloads, String positionId, int type) {
        return hasCached(preloads, positionId, type);
    }
}
