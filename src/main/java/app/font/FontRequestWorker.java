/*
 * Loads a typeface for a font request and keeps results in a shared cache. Each request plus style
 * gives a string key into the LRU cache. The async path counts concurrent requests for the same
 * key as one fetch. It parks their callbacks in pendingRequests under pendingLock, runs the fetch
 * on an executor, and hands the one result to every waiter. The sync path fetches on the calling
 * thread, or on the shared pool with a timeout. In each path fetchTypeface does the work. Status 0
 * means success; 1 and the negative codes -1, -2 and -3 mean failure.
 */
package app.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

class FontRequestWorker {
    /**
     * Shared pool used when no executor is given and for timed sync fetches. createThreadPool
     * builds it with at most one thread, so queued fetches run one after another. The thread gets
     * priority 10 and ends after 10000 ms idle.
     */
    private static final ExecutorService fontExecutor = FontTaskExecutors.createThreadPool("fonts-androidx", 10, 10000);
    static final Object pendingLock = new Object();
    /**
     * Keys with an entry here have a fetch in flight. The list holds every callback waiting for
     * that fetch. Read and write it only while holding pendingLock.
     */
    static final SimpleArrayMap<String, ArrayList<Consumer<TypefaceResult>>> pendingRequests = new SimpleArrayMap<>();
    /**
     * Holds up to 16 typefaces; the least recently used entry is dropped first. Only successful
     * fetches are stored.
     */
    static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    /**
     * Result of one fetch. A typeface with status 0 means success; any other status comes with a
     * null typeface.
     */
    static final class TypefaceResult {
        final Typeface typeface;
        final int statusCode;

        TypefaceResult(int i) {
            this.typeface = null;
            this.statusCode = i;
        }

        @SuppressLint("WrongConstant")
        TypefaceResult(Typeface typeface2) {
            this.typeface = typeface2;
            this.statusCode = 0;
        }

        @SuppressLint("WrongConstant")
        boolean isSuccess() {
            return this.statusCode == 0;
        }
    }

    FontRequestWorker() {
    }

    /**
     * Example: identifier "abc" with style 1 gives "abc-1". The same request with another style is
     * cached and coalesced separately.
     */
    private static String createCacheKey(FontRequest fontRequest, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append(fontRequest.getIdentifier());
        sb.append("-");
        sb.append(i);
        return sb.toString();
    }

    @SuppressLint("WrongConstant")
    private static int getResultCode(FontResults.FetchResult fetchResult) {
        int i = -3;
        int i2 = 1;
        if (fetchResult.getStatusCode() != 0) {
            if (fetchResult.getStatusCode() != 1) {
                return -3;
            }
            return -2;
        } else if (fetchResult.getFonts() == null || fetchResult.getFonts().length == 0) {
            return 1;
        } else {
            FontResults.FontEntry[] fonts = fetchResult.getFonts();
            int length = fonts.length;
            int i3 = 0;
            // The first font with a non-zero code decides the result; negative codes map to -3.
            while (true) {
                if (i3 >= length) {
                    i2 = 0;
                    break;
                }
                int resultCode = fonts[i3].getResultCode();
                if (resultCode != 0) {
                    if (resultCode >= 0) {
                        i = resultCode;
                    }
                    i2 = i;
                    break;
                }
                i3++;
            }
            return i2;
        }
    }

    /**
     * Checks the cache again because another fetch may have filled the key since the caller
     * looked. A missing provider package gives -1. A null typeface from TypefaceCompat gives -3
     * and is not cached.
     */
    static TypefaceResult fetchTypeface(String str, Context context, FontRequest fontRequest, int i) {
        LruCache<String, Typeface> lruCache = typefaceCache;
        Typeface typeface = lruCache.get(str);
        if (typeface != null) {
            return new TypefaceResult(typeface);
        }
        try {
            FontResults.FetchResult fetchFontFamily = AppUtils.fetchFontFamily(context, fontRequest, null);
            int resultCode = getResultCode(fetchFontFamily);
            if (resultCode != 0) {
                return new TypefaceResult(resultCode);
            }
            Typeface createTypeface = TypefaceCompat.createFromFontInfo(context, null, fetchFontFamily.getFonts(), i);
            if (createTypeface != null) {
                lruCache.put(str, createTypeface);
                return new TypefaceResult(createTypeface);
            }
            return new TypefaceResult(-3);
        } catch (PackageManager.NameNotFoundException unused) {
            return new TypefaceResult(-1);
        }
    }

    /**
     * Returns the typeface only on a cache hit, after also calling the callback on the current
     * thread. Otherwise it returns null and the result reaches the callback later through the
     * handler used by executeWithCallback.
     */
    static Typeface getFontAsync(Context context, FontRequest fontRequest, int i, Executor executor, TypefaceCallback typefaceCallback) {
        final String createCacheKey = createCacheKey(fontRequest, i);
        Typeface typeface = typefaceCache.get(createCacheKey);
        if (typeface != null) {
            typefaceCallback.onTypefaceResult(new TypefaceResult(typeface));
            return typeface;
        }
        final Consumer<TypefaceResult> callbackConsumer = new Consumer<TypefaceResult>() {
            public void accept(TypefaceResult typefaceResult) {
                typefaceCallback.onTypefaceResult(typefaceResult);
            }
        };
        synchronized (pendingLock) {
            SimpleArrayMap<String, ArrayList<Consumer<TypefaceResult>>> arrayMap = pendingRequests;
            ArrayList arrayList = (ArrayList) arrayMap.get(createCacheKey);
            // A fetch for this key is already running. The callback joins its waiters and no
            // second fetch starts.
            if (arrayList != null) {
                arrayList.add(callbackConsumer);
                return null;
            }
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(callbackConsumer);
            arrayMap.put(createCacheKey, arrayList2);
        }
        final Context context2 = context;
        final FontRequest fontRequest2 = fontRequest;
        final int i2 = i;
        Callable<TypefaceResult> fetchTask = new Callable<TypefaceResult>() {
            @Override
            public TypefaceResult call() {
                return FontRequestWorker.fetchTypeface(createCacheKey, context2, fontRequest2, i2);
            }
        };
        // A null executor falls back to the shared single-thread pool.
        Executor executor2 = executor == null ? fontExecutor : executor;
        Consumer<TypefaceResult> completionConsumer = new Consumer<TypefaceResult>() {
            @Override
            public void accept(TypefaceResult result) {
                ArrayList list;
                // The waiter list is taken out under the lock and the callbacks run after the lock
                // is released. A request arriving after removal starts a fresh fetch instead of
                // joining a finished one. A null list means no one is waiting, so nothing is
                // delivered.
                synchronized (FontRequestWorker.pendingLock) {
                    SimpleArrayMap<String, ArrayList<Consumer<TypefaceResult>>> pendingRequests1 = FontRequestWorker.pendingRequests;
                    list = (ArrayList<Consumer<TypefaceResult>>) pendingRequests1.get(createCacheKey);
                    if (list == null) {
                        return;
                    }
                    pendingRequests1.remove(createCacheKey);
                }
                for (int i = 0; i < list.size(); i++) {
                    ((Consumer) list.get(i)).accept(result);
                }
            }
        };
        FontTaskExecutors.executeWithCallback(executor2, fetchTask, completionConsumer);
        return null;
    }

    static Typeface getFontSync(Context context, FontRequest fontRequest, TypefaceCallback typefaceCallback, int i, int i2) {
        final Context context2 = context;
        final FontRequest fontRequest2 = fontRequest;
        final int i3 = i;
        final String createCacheKey = createCacheKey(fontRequest2, i3);
        Typeface typeface = typefaceCache.get(createCacheKey);
        if (typeface != null) {
            typefaceCallback.onTypefaceResult(new TypefaceResult(typeface));
            return typeface;
        } else if (i2 == -1) {
            TypefaceResult fetchTypeface = fetchTypeface(createCacheKey, context2, fontRequest2, i3);
            typefaceCallback.onTypefaceResult(fetchTypeface);
            return fetchTypeface.typeface;
        } else {
            Callable<TypefaceResult> fetchTask = new Callable<TypefaceResult>() {
                @Override
                public TypefaceResult call() {
                    return FontRequestWorker.fetchTypeface(createCacheKey, context2, fontRequest2, i3);
                }
            };
            try {
                TypefaceResult typefaceResult = FontTaskExecutors.awaitResult(fontExecutor, fetchTask, i2);
                typefaceCallback.onTypefaceResult(typefaceResult);
                return typefaceResult.typeface;
            } catch (InterruptedException unused) {
                typefaceCallback.onTypefaceResult(new TypefaceResult(-3));
                return null;
            }
        }
    }
}
