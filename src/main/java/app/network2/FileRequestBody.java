/*
 * Streams a file as an OkHttp request body while reporting upload progress to an UploadListener as
 * a whole percentage on the main thread. The constructor reports 0 at once. writeTo then copies
 * the file to the sink in 2048-byte chunks. After each chunk it posts a ProgressRunnable with the
 * running byte count and the file length, which turns them into a percentage. A value of 100 is
 * never passed on, so completion has to come from the listener's other callbacks.
 */
package app.network2;

import android.os.Handler;
import android.os.Looper;

import app.assist3.AssistUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;

public class FileRequestBody extends RequestBody {
    private final File file;
    private final UploadListener listener;
    private final MediaType mediaType;

    public FileRequestBody(File file2, UploadListener uploadListener, MediaType mediaTypeInfo) {
        this.file = file2;
        this.listener = uploadListener;
        uploadListener.onProgress(0);
        this.mediaType = mediaTypeInfo;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sinkWriter) {
        long length = this.file.length();
        byte[] bArr = new byte[2048];

        try (FileInputStream fileInputStream = new FileInputStream(this.file)) {
            Handler handler = new Handler(Looper.getMainLooper());
            long written = 0;
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read != -1) {
                    long writtenAfterChunk = written + ((long) read);
                    sinkWriter.write(bArr, 0, read);
                    // Counts are cumulative: with a 5000-byte file the posts carry 2048, 4096 and
                    // 5000, which the runnable turns into 40, 81 and 100, and the 100 is not
                    // reported.
                    handler.post(new ProgressRunnable(writtenAfterChunk, length));
                    written = writtenAfterChunk;
                } else {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // Any failure from the file or the sink, including a checked IOException, propagates
            // without being declared, and the stream is already closed by try-with-resources;
            // sneakyThrow never returns, so the throw keyword only satisfies the compiler.
            throw sneakyThrow(undeclared$);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged rather
        // than wrapped.
        throw (T) thrown;
    }

    private class ProgressRunnable implements Runnable {
        private final long bytesWritten;
        private final long totalBytes;

        public ProgressRunnable(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            try {
                long j = this.bytesWritten;
                // Integer division truncates, so 4096 of 5000 gives 81; a total of zero makes the
                // long division throw ArithmeticException, which is logged instead of reported.
                int i = (int) (j * 100 / this.totalBytes);
                if (i != 100) {
                    listener.onProgress(i);
                }
            } catch (ArithmeticException e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }
}
