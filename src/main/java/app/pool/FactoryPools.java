package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps pools so objects are reset on release and Poolable objects have their released flag kept
 * in step with acquire and release.
 */
public final class FactoryPools {
  private static final Resetter<Object> NOOP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  private static <T extends Poolable> Pools.Pool<T> create(
      Pools.Pool<T> pool, Factory<T> factory) {
    return createWithResetter(pool, factory, FactoryPools.<T>noopResetter());
  }

  private static <T> Pools.Pool<T> createWithResetter(Pools.Pool<T> pool, Factory<T> factory,
      Resetter<T> resetter) {
    return new ResettingPool<T>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> noopResetter() {
    // One shared no-op instance serves every T, because reset never reads its argument.
    return (Resetter<T>) NOOP_RESETTER;
  }

  /**
   * Poolable types only, with no resetter, so field values survive a trip through the pool.
   */
  public static <T extends Poolable> Pools.Pool<T> createBounded(int size, Factory<T> factory) {
    return create(new Pools.SynchronizedPool<T>(size), factory);
  }

  public static <T> Pools.Pool<List<T>> createListPool() {
    // Default capacity is 20 lists.
    return createListPoolWithCapacity(20 /* size */);
  }

  public static <T> Pools.Pool<List<T>> createListPoolWithCapacity(int size) {
    return createWithResetter(
        new Pools.SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            // Lists are emptied before pooling, so acquire() always hands out an empty list.
            object.clear();
          }
        }
    );
  }

  private static final class ResettingPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    ResettingPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    // Resets the instance and hands it back to the wrapped pool.
    @Override
    public boolean release(T instance) {
      // The flag is set before the wrapped pool sees the instance, even if that pool then declines
      // it.
      if (instance instanceof FactoryPools.Poolable) {
        ((FactoryPools.Poolable) instance).getPoolState().setReleased(/*isReleased=*/ true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }

    // Takes an instance from the wrapped pool, creating a new one when it is empty.
    @Override
    public T acquire() {
      T result = pool.acquire();
      // A null from the wrapped pool means it had nothing; the factory then builds a fresh
      // instance.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(FactoryPools.TAG, Log.VERBOSE)) {
          Log.v(FactoryPools.TAG, "Created new " + result.getClass());
        }
      }
      // This applies to reused and newly created instances alike, so callers always get one marked
      // as not released.
      if (result instanceof FactoryPools.Poolable) {
        ((FactoryPools.Poolable) result).getPoolState().setReleased(/*isReleased=*/ false);
      }
      return result;
    }
  }

  /**
   * Implemented by pooled objects whose state is marked when they are acquired and released.
   */
  public interface Poolable {
    PoolState getPoolState();
  }

  /**
   * Resets an object before it goes back to the pool.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  private static final String TAG = "FactoryPools";

  /**
   * Interface for the factory used to construct new objects.
   *
   * @param <T> The type of object that is produced.
   */
  public interface Factory<T> {
    T create();
  }


}
