/*
 * Turns the readlimit passed to mark into a hard cap. After mark(n), at most n bytes can be read
 * or skipped. After that, reads return -1 and skip returns 0, as if the stream had ended. This
 * keeps callers inside the region that reset can rewind. reset, or the absence of any mark, lifts
 * the cap.
 */
package io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
   // Bytes that may still be read before the mark is invalidated; Integer.MIN_VALUE when no mark is set.
   private int markLimit = Integer.MIN_VALUE;

   public MarkLimitInputStream( InputStream in ) {
      super( in );
   }

   /**
    * Example: after mark(10) and 7 bytes read, the limit is 3, so read(b, 0, 8) asks for only 3
    * bytes. At 0 the method returns -1, which callers treat as end of stream.
    */
   private long clampToLimit( long bytes ) {
      if( markLimit == 0 ) {
         return -1;
      } else if( markLimit != Integer.MIN_VALUE && bytes > markLimit ) {
         return markLimit;
      } else {
         return bytes;
      }
   }

   private void updateLimit( long bytes ) {
      // A -1 result (end of stream) leaves the limit unchanged, and so does the no-mark sentinel.
      if( markLimit != Integer.MIN_VALUE && bytes != -1 ) {
         markLimit -= bytes;
      }
   }

   @Override public int available() throws IOException {
      return markLimit == Integer.MIN_VALUE ?
            super.available() : Math.min( markLimit, super.available() );
   }

   @Override public synchronized void mark( int readlimit ) {
      super.mark( readlimit );

      markLimit = readlimit;
   }

   @Override public int read() throws IOException {
      if( clampToLimit( 1 ) == -1 ) {
         return -1;
      } else {
         int result = super.read();

         updateLimit( 1 );

         return result;
      }
   }

   @Override public int read( byte[ ] b, int off, int len ) throws IOException {
      int lengthToRead = ( int ) clampToLimit( len );

      if( lengthToRead == -1 ) {
         return -1;
      } else {
         int bytesRead = super.read( b, off, lengthToRead );

         updateLimit( bytesRead );

         return bytesRead;
      }
   }

   @Override public synchronized void reset() throws IOException {
      super.reset();

      // The sentinel is restored, so reads after reset are uncapped until the next mark.
      markLimit = Integer.MIN_VALUE;
   }

   @Override public long skip( long n ) throws IOException {
      long skipAmount = clampToLimit( n );

      if( skipAmount == -1 ) {
         return 0;
      } else {
         long bytesSkipped = super.skip( skipAmount );

         updateLimit( bytesSkipped );

         return bytesSkipped;
      }
   }
}
