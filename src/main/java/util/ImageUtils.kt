/*
 * Copies a collection's elements into an array, going by what its iterator actually yields rather
 * than by the size it reports. collectionToArray makes its own result, while collectionIntoArray
 * fills the caller's array when it is large enough and otherwise creates one with the same element
 * type. Both grow the array by about half when more elements arrive than expected, and both trim
 * it to the count yielded when fewer arrive.
 */
package util

/**
 * This one zero-length array is returned for every empty result from collectionToArray.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

public fun collectionToArray(collection: Collection<*>): Array<Any?> {
   val size = collection.size
   if (size == 0) {
      return EMPTY_ARRAY
   } else {
      val iterator = collection.iterator()
      // A size above zero with an empty iterator still yields the empty array.
      if (!iterator.hasNext()) {
         return EMPTY_ARRAY
      } else {
         var i = 0
         var r = arrayOfNulls<Any>(size)

         while (true) {
            val next = i + 1
            r[i] = iterator.next()
            if (next >= r.size) {
               if (!iterator.hasNext()) {
                  return r
               }

               // The collection yielded more elements than its size reported: grow by about half
               var newSize = next * 3 + 1 ushr 1
               // For example, next = 4 gives 13 ushr 1 = 6. When next * 3 + 1 passes
               // Int.MAX_VALUE, the wrapped result can come out no larger than next. The size is
               // then capped at 2147483645, and an array already that long throws
               // OutOfMemoryError.
               if (newSize <= next) {
                  if (next >= 2147483645) {
                     throw OutOfMemoryError()
                  }

                  newSize = 2147483645
               }

               r = java.util.Arrays.copyOf(r, newSize)
            } else if (!iterator.hasNext()) {
               // Fewer elements than reported are trimmed away: a size of 5 with 3 yielded returns
               // an array of length 3.
               return java.util.Arrays.copyOf(r, next)
            }

            i = next
         }
      }
   }
}

public fun collectionIntoArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
   if (array == null) {
      throw NullPointerException()
   }
   val size = collection.size
   if (size == 0) {
      // Setting slot 0 to null marks the end of the empty result inside the caller's array.
      if (array.size > 0) {
         array[0] = null
      }

      return array
   } else {
      val iterator = collection.iterator()
      if (!iterator.hasNext()) {
         if (array.size > 0) {
            array[0] = null
         }

         return array
      } else {
         var r: Array<Any?>
         if (size <= array.size) {
            r = array
         } else {
            // Reflection keeps the caller's runtime element type, so a String array passed in
            // gives a String array back.
            val created = java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size)
            r = created as Array<Any?>
         }

         var i = 0
         while (true) {
            val next = i + 1
            r[i] = iterator.next()
            if (next >= r.size) {
               if (!iterator.hasNext()) {
                  return r
               }

               // The collection yielded more elements than its size reported: grow by about half
               var newSize = next * 3 + 1 ushr 1
               if (newSize <= next) {
                  if (next >= 2147483645) {
                     throw OutOfMemoryError()
                  }

                  newSize = 2147483645
               }

               r = java.util.Arrays.copyOf(r, newSize)
            } else if (!iterator.hasNext()) {
               // Only the slot right after the last element is cleared; later slots of the
               // caller's array keep their old contents.
               if (r === array) {
                  // The caller's array had room to spare: mark the end with null
                  array[next] = null
                  return array
               }

               return java.util.Arrays.copyOf(r, next)
            }

            i = next
         }
      }
   }
}
