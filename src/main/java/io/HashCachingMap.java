package io;

/**
 * A map implementation that overrides hashCode to cache the hashcode computed by the super class.
 * The cached hashcode is reset when any mutative operation is performed on the map.
 * @param <K> the type of the keys in this map.
 * @param <V> the type of the values in this map.
 */
public final class HashCachingMap<K, V> extends m.a_2<K, V> {
  /**
   * Every mutating override resets this cache before delegating, so the next hashCode() recomputes
   * it.
   */
  private int cachedHashCode;

  @Override
  public void clear() {
    cachedHashCode = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    // Zero also means "not computed", so a map whose real hash is 0 is recomputed on every call.
    if (cachedHashCode == 0) {
      cachedHashCode = super.hashCode();
    }
    return cachedHashCode;
  }

  @Override
  public void j(m.g_2<? extends K, ? extends V> map) {
    cachedHashCode = 0;
    super.j(map);
  }

  @Override
  public V k(int index) {
    cachedHashCode = 0;
    return super.k(index);
  }

  @Override
  public V l(int index, V object) {
    cachedHashCode = 0;
    return super.l(index, object);
  }

  @Override
  public V put(K key, V value) {
    cachedHashCode = 0;
    return super.put(key, value);
  }
}
