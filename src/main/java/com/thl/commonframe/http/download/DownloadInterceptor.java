/*
 * Reports download progress by wrapping each response body from the chain in ProgressResponseBody.
 * Its source counts bytes as the caller reads them and passes whole percentages to the
 * DownloadListener, so progress only moves while the body is actually read.
 */
package com.thl.commonframe.http.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp interceptor that wraps each response body so that reading it reports the download progress
 * to the listener.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadListener downloadListener;

    public DownloadInterceptor(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // A response without a body has nothing to count, so it passes through unwrapped.
        if (body == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(body, downloadListener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final DownloadListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, DownloadListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The buffered source is built once and cached. A second buffer over the same
            // underlying source would split its bytes between two buffers and restart the count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                // Running byte count and last reported percentage. The -1 start makes the very
                // first read report, even at 0%.
                long totalRead = 0L;
                int lastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    long length = contentLength();
                    // read is -1 at end of stream and must not lower the total.
                    if (read != -1) {
                        totalRead += read;
                    }
                    // contentLength is -1 when the server sends no length, and 0 would divide by
                    // zero, so no progress is reported in either case.
                    if (listener != null && length > 0) {
                        // Example: 512 of 2048 bytes gives 51200 / 2048 = 25. Integer division
                        // rounds down, and the long product avoids int overflow on large files.
                        int percent = (int) (totalRead * 100 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                    return read;
                }
            };
        }
    }
}
